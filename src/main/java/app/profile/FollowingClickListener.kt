/*
 * Click handler for the following entry, with the same flow as the followers one. It acts on any
 * open dialog, then hands the profile sid to the owner's callback, or opens the following list
 * itself when no callback is set.
 */
package app.profile

import android.content.Intent
import android.view.View
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.follow.following.FollowingListActivity
import e1.a.a.a.a.g

class FollowingClickListener(
    private val owner: app.profile.ProfileView,
    private val profile: ProfileModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (owner.activeDialog != null) {
            val asBottomSheetController: g =
                owner.activeDialog as g
            asBottomSheetController.c(asBottomSheetController.s)
        }
        val callback: app.profile.ProfileView.ProfileEventListener? = owner.callback
        if (callback != null) {
            // With a callback present, navigation is left to it through onProfileAction.
            callback.onProfileAction(profile.profileSid)
        } else {
            val navigator: Navigator =
                Navigator(owner.context, null)
            val profileSid: String? = profile.profileSid
            navigator.setTransition(Navigator.TransitionType.DETAIL)

            // Opens the following list with a DETAIL transition, passing the possibly null sid as
            // the "sid" extra.
            navigator.startActivity(
                Intent(
                    navigator.context,
                    FollowingListActivity::class.java
                ).putExtra("sid", profileSid)
            )
        }
    }
}
