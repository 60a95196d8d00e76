package unnamed;

import app.event.ChatSummaryEvent;
import app.ui.voicechat.VoiceChatRoomFragment;
import app.ui.voicechat.VoiceChatRoomViewModel;

import de.greenrobot.event.EventBus;

/**
 * Kind 0 posts a ChatSummaryEvent for the fragment's current room sid. Kind 1 clears the
 * fragment's audio. Any other kind throws a NullPointerException.
 */
public final class ChatSummaryPublisher implements Runnable {
    public final int kind;
    public final Object owner;

    @Override
    public final void run() {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            VoiceChatRoomFragment fragment = (VoiceChatRoomFragment) owner;
            int defaultIndex = VoiceChatRoomFragment.DEFAULT_INDEX;
            fragment.clearAudio(null);
            return;
        }
        String currentRoomSid = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) owner).getViewModel()).getRoomSid();
        EventBus.getDefault().post(new ChatSummaryEvent(currentRoomSid));
    }

    public ChatSummaryPublisher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
