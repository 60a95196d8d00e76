/*
 * Records the newly selected tab on the activity. Unselect and reselect events are ignored, so
 * reselecting the current tab changes nothing.
 */
package app.main.tab

import com.google.android.material.tabs.TabLayout
import com.kakao.mmoa.ui.main.MainTabActivity

class MainTabSelectionListener(private val activity: MainTabActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.selectedTab = tab
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
