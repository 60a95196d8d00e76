/*
 * Gives each tab of a TabLayoutMediator a custom view, chosen from the page type at that position
 * in the pager adapter.
 */
package app.main.tab

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.main.MainTabActivity

class TabIconConfigurator(
    private val adapter: MainTabActivity.MainTabPagerAdapter
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position must index into adapter.pages; for example, a FRIENDS page gets
        // main_tab_item_friends.
        val layout = when (adapter.pages[position].page) {
            MainTab.FEED -> R.layout.main_tab_item_home
            MainTab.FRIENDS -> R.layout.main_tab_item_friends
            MainTab.SCHEDULE -> R.layout.main_tab_item_schedule
        }
        tab.setCustomView(layout)
    }
}
