/*
 * Fills the following-list empty state: the user's own list gets a message, a button to the
 * friends list and needsRefresh; another user's list gets only a message.
 */
package app.follow

import app.ui.common.EmptyView
import com.kakao.mmoa.R

class FollowingEmptyAction(
        val actions: FollowActions,
        private val emptyView: EmptyView
) : () -> Unit {

    override fun invoke() {
        if (actions.isMyList) {
            emptyView.apply {
                setMessageRes(R.string.empty_view_msg_following_my)
                setButtonTextRes(R.string.friends_list_view)
                buttonListener = FriendsListClickListener(this@FollowingEmptyAction)
                needsRefresh = true
            }
        } else {
            emptyView.setMessageRes(R.string.empty_view_msg_following)
        }
    }
}
