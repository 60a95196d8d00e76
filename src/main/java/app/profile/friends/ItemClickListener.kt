/*
 * Forwards a tap anywhere on a friend row to onProfileClick with the item that was bound when the
 * listener was made.
 */
package app.profile.friends

import android.view.View
import app.profile.friends.FenraRioAdapter.FriendViewHolder
import com.kakao.mmoa.data.model.ProfileModel

class ItemClickListener(private val holder: FriendViewHolder, private val item: ProfileModel) :
    View.OnClickListener {
    override fun onClick(o: android.view.View?) {
        holder.listener.onProfileClick(item)
    }

}
