/*
 * Runs one of two actions on the voice chat room fragment held in owner. Kind 0 posts the current
 * room sid on the default EventBus, wrapped in a RoomIdHolder. Kind 1 makes the fragment leave the
 * room. Any other kind throws NullPointerException.
 */
package unnamed;

import app.event.RoomIdHolder;
import app.voicechat.room.VoiceChatRoomFragment;
import app.voicechat.room.VoiceChatRoomViewModel;

import de.greenrobot.event.EventBus;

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
            fragment.leaveRoom(true, null);
            return;
        }
        // The sid is read from the fragment's view model when the task runs, not when it is built.
        String currentRoomSid = ((VoiceChatRoomViewModel) ((VoiceChatRoomFragment) owner).getViewModel()).getRoomSid();
        EventBus.getDefault().post(new RoomIdHolder(currentRoomSid));
    }

    public ChatSummaryPublisher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
