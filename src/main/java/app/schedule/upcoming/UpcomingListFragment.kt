/*
 * Upcoming-schedule list that keeps the base ScheduleListFragment's repository and tracking hook,
 * overriding only the page log and the host-activity refresh and active-tab checks.
 */
package app.schedule.upcoming

import app.schedule.list.ScheduleListFragment
import app.tracking.ScreenPage
import com.kakao.mmoa.ui.main.MainTabActivity

class UpcomingListFragment: ScheduleListFragment() {
    override fun shouldRefreshOnResume(): Boolean {
        return (activity as? MainTabActivity)?.mainTabFragment == null
    }
    override fun getPageLog(): ScreenPage = ScreenPage.SCHEDULE_UP_COMING
    override fun isActiveTab(): Boolean = shouldRefreshOnResume()
}
