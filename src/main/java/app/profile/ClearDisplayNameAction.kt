/*
 * On click, opens the owner's bio input with empty text, but only when the viewer owns the
 * profile.
 */
package app.profile

import android.view.View
import com.kakao.mmoa.data.model.ProfileModel

class ClearDisplayNameAction(
    private val owner: app.profile.ProfileView,
    profile: ProfileModel
) : (View) -> Unit {

    override operator fun invoke(button: View) {
        if (owner.viewModel.isMyProfile) {
            owner.openBioInput("")
        }
    }
}
