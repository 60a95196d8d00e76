/*
 * On click, opens the website input screen as a modal activity, passing userWebSite to its intent
 * builder.
 */
package app.profile

import android.view.View
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity

class WebsiteClickListener constructor(
    private val profileFragment: ProfileView,
    private val userWebSite: String,
    s: ProfileModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // A new navigator is built from the fragment's context on every click, so nothing is kept
        // between clicks.
        val nav = Navigator(profileFragment.context, null)
        nav.transition = Navigator.TransitionType.MODAL
        nav.startActivity(
            WebsiteInputActivity.createIntent(nav.context, userWebSite)
        )
    }

}
