/*
 * Handles a click on the notification entry by hiding the new-notification badge at once, then,
 * only when the host activity is a MainTabActivity, opening NotificationFragment with the
 * notification transition.
 */
package app.roomlist

import android.view.View
import app.main.tab.ScreenTransition
import app.notification2.NotificationFragment
import com.kakao.mmoa.ui.main.MainTabActivity

class NotificationBadgeClickListener(private val fragment: RoomListFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.ivNotiNewBadge.visibility = View.GONE
        val mainTabActivity = fragment.activity as? MainTabActivity
        mainTabActivity?.openFragment(NotificationFragment(), ScreenTransition.NOTIFICATION)
    }
}
