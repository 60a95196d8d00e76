package unnamed;

import app.sticker.download.LogoutManager;
import app.sticker.download.ProcessLogoutIncludeApi;
import app.lantaren.LantaRenHolder;

import com.kakao.mmoa.servie.VoiceChatRoomService;

import i1.a.c1_2;

import java.util.Objects;

/**
 * Kind 0 (disconnectTask) leaves the current voice room and then starts logout processing. Kind 1
 * (noopTask) does nothing.
 */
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
        // roomSid is null when no service is held, but leave is only called when a service exists.
        String roomSid = service != null ? service.roomSid : null;
        if (service != null) {
            service.leave(roomSid);
        }
        // The logout step runs even when no voice room service is held.
        d1.b.l.a.a.d0(c1_2.h, i1.a.p0.b_3, null, new ProcessLogoutIncludeApi(null, true, null), 2, null);
    }

    public VoiceChatStopTask(int kind) {
        this.kind = kind;
    }
}
