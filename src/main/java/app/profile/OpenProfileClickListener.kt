/*
 * On click, acts on the fragment's active dialog if one is set, then opens the open-profile input
 * screen as a modal activity built from the fragment's context.
 */
package app.profile

import android.view.View
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity

class OpenProfileClickListener constructor(
    private val profileFragment: ProfileView,
    flag: Boolean,
    profile: ProfileModel,
    s: String?
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        (profileFragment.activeDialog as e1.a.a.a.a.g?)?.let { it.c(it.s) }
        val nav = Navigator(profileFragment.context, null)
        nav.transition = Navigator.TransitionType.MODAL
        nav.startActivity(
            OpenProfileInputActivity.createIntent(nav.context, "")
        )
    }
}
