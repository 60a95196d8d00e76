/*
 * Click handler for the followers entry. It first acts on any open dialog, then hands the profile
 * sid to the owner's callback. If no callback is set, it opens the followers list itself.
 */
package app.profile

import android.content.Intent
import android.view.View
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.follow.followers.FollowersListActivity
import e1.a.a.a.a.g

class FollowersClickListener(
    private val owner: app.profile.ProfileView,
    private val profile: ProfileModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (owner.activeDialog != null) {
            val asBottomSheetController: g =
                owner.activeDialog!! as g
            asBottomSheetController.c(asBottomSheetController.s)
        }
        val callback: app.profile.ProfileView.ProfileEventListener? = owner.callback
        // A registered callback takes precedence. The sid goes to its onMessageSent, and no
        // activity is started here.
        if (callback != null) {
            callback.onMessageSent(profile.profileSid)
        } else {
            val navigator: Navigator =
                Navigator(owner.context, null)
            val profileSid: String? = profile.profileSid
            // The followers list opens with a DETAIL transition, and the sid travels as the "sid"
            // extra, which may be null when the profile has none.
            navigator.setTransition(Navigator.TransitionType.DETAIL)

            navigator.startActivity(
                Intent(navigator.context, FollowersListActivity::class.java).putExtra("sid", profileSid)
            )
        }
    }
}
