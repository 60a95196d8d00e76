/*
 * Titles each pager tab from the PageType at its adapter position: MADE gets the made-schedule
 * string, and any other type, here FOLLOWING, gets the following one; position 1 yields made.
 */
package app.schedule

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.mmoa.R

class TabTitleConfigurator(private val adapter: MyScheduleFragment.PageAdapter) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (adapter.list[position].page) {
                MyScheduleFragment.PageType.MADE -> R.string.tab_made_schedule
                else -> R.string.tab_following_schedule
            }
        )
    }
}
