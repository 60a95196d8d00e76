/*
 * On click, and only for the viewer's own profile, opens the bio input prefilled with the given
 * view's current text.
 */
package app.profile

import android.view.View
import android.widget.TextView
import com.kakao.mmoa.data.model.ProfileModel

class SaveDisplayNameAction(
    private val nameView: TextView,
    private val owner: app.profile.ProfileView,
    profile: ProfileModel
) : (View) -> Unit {

    override operator fun invoke(button: View) {
        if (owner.viewModel.isMyProfile) {
            owner.openBioInput(nameView.text.toString())
        }
    }
}
