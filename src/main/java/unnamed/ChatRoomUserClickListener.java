/*
 * Click listener for raise-hand list rows, with the constructor id choosing the action: id 0
 * invites the row's users and id 1 accepts them. Both get the listener from the
 * RaiseHandListAdapter held in holder and do nothing when it is null; other ids throw.
 */
package unnamed;

import android.view.View;

import com.kakao.mmoa.data.model.RoomModel;

import app.chatroom.raisehand.RaiseHandListAdapter;

public final class ChatRoomUserClickListener
        implements View.OnClickListener {
    public final int id;
    public final Object holder;
    public final Object users;

    public ChatRoomUserClickListener(int id, Object holder, Object users) {
        this.id = id;
        this.holder = holder;
        this.users = users;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            // Accepting does not check the clicked view's selected state, unlike inviting.
            RaiseHandListAdapter.ItemListener listener = ((RaiseHandListAdapter) this.holder).getListener();
            if (listener != null) {
                listener.onAccept((RoomModel.ChatRoomUsers) this.users);
            }
            return;
        }
        // only an item that is not selected yet can be selected
        if (!view.isSelected()) {
            RaiseHandListAdapter.ItemListener listener = ((RaiseHandListAdapter) this.holder).getListener();
            if (listener != null) {
                listener.onInvite((RoomModel.ChatRoomUsers) this.users);
            }
        }
    }
}
