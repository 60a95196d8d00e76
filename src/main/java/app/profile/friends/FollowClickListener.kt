/*
 * Forwards a follow tap to the holder's FriendActionListener. Once it reports back, the button is
 * restyled from item.following and given a new FollowClickListener for the same holder and item.
 */
package app.profile.friends

import android.view.View
import app.util.IntentUtils
import com.kakao.mmoa.data.model.ProfileModel

class FollowClickListener(private val holder: FenraRioAdapter.FriendViewHolder, private val item: ProfileModel) : View.OnClickListener {
    override fun onClick(p0: View?) {
        holder.listener.onFollowClick(item) { result ->
            holder.binding.btnFollow.apply{
                IntentUtils.setFollowingStyle(this, item.following)
                setOnClickListener(FollowClickListener(holder, item))
            }
        }
    }
}
