/*
 * On click, calls openFenraRio through a Navigator built from the parent FollowActions context.
 */
package app.follow

import android.view.View
import app.sticker.download.Navigator

class FriendsListClickListener(private val parent: FollowingEmptyAction) : View.OnClickListener {

    override fun onClick(v: View?) {
        Navigator(parent.actions.context, null).openFenraRio(null)
    }
}
