/*
 * When a profile that has a sid is clicked, opens the profile image screen modally. The intent
 * carries the image url, the sid, the room id when there is one, and whether the profile is the
 * signed-in account's.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.preferences.AccountPreference
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class ProfileImageClickListener(
    private val imageView: ImageView,
    private val profileFragment: ProfileView,
    private val profile: ProfileModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (profile.profileSid != null) {
            val nav = Navigator(imageView.context, null)
            val url = profile.image?.m
            val profileId = profile.profileSid
            val roomId = profileFragment.viewModel.roomId
            nav.transition = Navigator.TransitionType.MODAL
            val context: Context = nav.context
            val intent = Intent(context, ProfileImageActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("sid", profileId)
            // room_id is left out when roomId is null or empty, so the receiving screen sees no
            // extra rather than a blank one.
            if (roomId != null && roomId.isNotEmpty()) {
                intent.putExtra("room_id", roomId)
            }
            // is_me is false when no account profile is stored, because profileId is non-null here
            // and is compared against null.
            intent.putExtra(
                "is_me",
                profileId == AccountPreference.getInstance().profile?.profileSid
            )
            nav.startActivity(intent)
        }
    }

}
