/*
 * Provides two shared Runnable instances. disconnectTask (kind 0) leaves the current voice chat
 * room and starts a logout. noopTask (kind 1) does nothing. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import app.sticker.download.LogoutManager;
import app.sticker.download.ProcessLogoutIncludeApi;
import app.lantaren.LantaRenHolder;

import com.kakao.mmoa.servie.VoiceChatRoomService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.Objects;

public final class VoiceChatStopTask implements Runnable {
    public static final VoiceChatStopTask disconnectTask = new VoiceChatStopTask(0);
    public static final VoiceChatStopTask noopTask = new VoiceChatStopTask(1);
    public final int kind;

    @Override
    public final void run() {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            return;
        }
        Objects.requireNonNull(LogoutManager.instance);
        VoiceChatRoomService service = LantaRenHolder.service;
        // With no running service there is no room to leave and this step is skipped, but the
        // logout below still starts.
        String roomSid = service != null ? service.getCurrentRoomSid() : null;
        if (service != null) {
            service.leave(roomSid);
        }
        // The logout runs as a coroutine in GlobalScope on the IO dispatcher, so it is not tied to
        // any screen's lifecycle. run returns before the logout finishes.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new ProcessLogoutIncludeApi(null, true).run(cont));
    }

    public VoiceChatStopTask(int kind) {
        this.kind = kind;
    }
}
