/*
 * Opens the profile activity for the signed-in account's own profile when a view is clicked. The
 * intent carries that profile's sid and the current room's sid as extras. If no profile sid is
 * stored, the click is silently ignored.
 */
package app.voicechat.room

import android.content.Intent
import android.view.View
import app.preferences.AccountPreference
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.profile.ProfileActivity

class ProfileClickListener(
    private val fragment: VoiceChatRoomFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val profileSid = AccountPreference.getInstance().profile?.profileSid

        if (profileSid != null) {
            // The navigator is built from the fragment's context with no fragment, so it needs
            // only the context.
            val navigator = Navigator(
                context = fragment.requireContext(),
                fragment = null
            )
            val roomSid = fragment.viewModel.roomSid

            // The DETAIL transition is set on the navigator before it starts the activity.
            navigator
                .apply { setTransition(Navigator.TransitionType.DETAIL) }
                .startActivity(
                    Intent(
                        navigator.context,
                        ProfileActivity::class.java
                    ).putExtra("sid", profileSid)
                        .putExtra("room_id", roomSid)
                )
        }
    }
}
