/*
 * Handles clicks on a friend row. Kind 0 reports the friend as selected and kind 1 reports its
 * action button, both through the listener of the view holder's adapter. The listener is looked up
 * on each click, and a null listener makes the click do nothing. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.kakao.mmoa.data.model.FriendModel;

import app.friends.FriendsAdapter;

public final class FriendActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * The model captured when this listener was made; it is cast to FriendModel only at click
     * time.
     */
    public final Object friend;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                FriendsAdapter.FriendActionListener friendActionListener = ((FriendsAdapter.FriendViewHolder) this.target).getAdapter().getListener();
                if (friendActionListener != null) {
                    friendActionListener.onFriendActionClicked((FriendModel) this.friend);
                    return;
                }
                return;
            }
            throw null;
        }
        FriendsAdapter.FriendActionListener friendActionListener2 = ((FriendsAdapter.FriendViewHolder) this.target).getAdapter().getListener();
        if (friendActionListener2 != null) {
            friendActionListener2.onFriendSelected((FriendModel) this.friend);
        }
    }

    public FriendActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.friend = obj2;
    }
}
