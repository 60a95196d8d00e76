/*
 * Click handler that opens the display-name input screen as a modal. The screen is seeded with
 * whatever the profile's display-name view shows at that moment.
 */
package app.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

class OpenDisplayNameEditAction(
    private val owner: app.profile.ProfileView,
    profile: ProfileModel,
    isTheBotProfile: Boolean
) : (View) -> Unit {

    override operator fun invoke(button: View) {
        val tvDisplayName: TextView = owner.binding.tvDisplayName
        // The text is read from the view at click time rather than from the profile model.
        val name: String = tvDisplayName.text.toString()

        val navigator: Navigator =
            Navigator(owner.context, null)
        navigator.setTransition(Navigator.TransitionType.MODAL)
        // The name is passed under the "display_name" extra key.
        navigator.startActivity(
            Intent(
                navigator.context,
                DisplayNameInputActivity::class.java
            ).putExtra("display_name", name)
        )
    }
}
