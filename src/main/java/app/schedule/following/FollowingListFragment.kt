/*
 * Shows followed schedules by giving ScheduleListFragment a FollowingRepository; the resume
 * refresh and the active-tab state both depend on the host activity.
 */
package app.schedule.following

import app.schedule.list.ScheduleListFragment
import app.schedule.list.ScheduleRepository
import app.tracking.ScreenPage
import com.kakao.mmoa.ui.main.MainTabActivity

class FollowingListFragment: ScheduleListFragment() {
    override fun shouldRefreshOnResume(): Boolean {
        // Also true when the host is not a MainTabActivity or the fragment is detached.
        return (activity as? MainTabActivity)?.mainTabFragment == null
    }
    override fun createRepository(): ScheduleRepository = FollowingRepository()
    override fun getPageLog(): ScreenPage = ScreenPage.SCHEDULE_FOLLOWING
    override fun isActiveTab(): Boolean = shouldRefreshOnResume()
    override fun onBeforeTrack() {}
}
