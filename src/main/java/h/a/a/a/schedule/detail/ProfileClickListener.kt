/*
 * Handles a tap on a schedule participant by opening that user's profile and closing the detail
 * dialog.
 */
package h.a.a.a.schedule.detail

import android.view.View
import app.main.tab.ScreenTransition
import app.profile.ProfileFragment
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.main.MainTabActivity

class ProfileClickListener(
    private val fragment: ScheduleDetailDialog,
    private val users: RoomModel.ChatRoomUsers?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only a MainTabActivity host opens the profile; any other or null activity skips it. With
        // null users, a null profileSid is passed to newInstance.
        when (fragment.activity) {
            is MainTabActivity -> {
                val activity = fragment.activity as MainTabActivity
                activity.openFragment(
                    ProfileFragment.newInstance(users?.profileSid),
                    ScreenTransition.PROFILE
                )
            }
        }
        // Runs whatever the host was, so every tap closes the dialog.
        fragment.dismiss()
    }
}
