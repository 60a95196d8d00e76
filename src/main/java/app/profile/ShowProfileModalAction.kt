/*
 * On click, always calls the owner's follow with this profile, null and false, whoever the viewer
 * is.
 */
package app.profile

import android.view.View
import com.kakao.mmoa.data.model.ProfileModel

class ShowProfileModalAction(
    private val owner: app.profile.ProfileView,
    isTheBotProfile: Boolean,
    private val profile: ProfileModel
) : (View) -> Unit {
    override operator fun invoke(button: View) {
        owner.follow(profile,null,false);
    }
}
