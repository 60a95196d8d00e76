/*
 * Sends a click on a recent-speaker row to the adapter's action listener, with the bound user as
 * payload. Kind 0 calls onReportClicked and kind 1 calls onProfileClicked. The listener is read
 * from the adapter at click time, so a listener set or cleared after binding still takes effect. A
 * null listener turns the click into a no-op.
 */
package unnamed;

import android.view.View;

import app.chatroom.recentspeaker.RecentSpeakerAdapter;

import com.kakao.mmoa.data.model.ChatRoomModel;

public final class ChatRoomUserClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws NullPointerException.
                throw null;
            }
            RecentSpeakerAdapter.SpeakerActionListener actionListener = ((RecentSpeakerAdapter) owner).getListener();
            if (actionListener != null) {
                actionListener.onProfileClicked((ChatRoomModel.User) payload);
            }
            return;
        }

        RecentSpeakerAdapter.SpeakerActionListener actionListener = ((RecentSpeakerAdapter) owner).getListener();
        if (actionListener != null) {
            actionListener.onReportClicked((ChatRoomModel.User) payload);
        }
    }

    public ChatRoomUserClickListener2(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
