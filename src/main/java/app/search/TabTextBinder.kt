/*
 * Sets each tab's label from the tab type of the page at the same position in the adapter, so the
 * labels follow the order of the page list.
 */
package app.search

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.mmoa.R

class TabTextBinder(val adapter: SearchResultFragment.SearchPagerAdapter) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Reads the type from the page list rather than from the position, so reordering the pages
        // keeps each label on its own page.
        val tabType = adapter.pages[position].page
        tab.setText(
            when (tabType) {
                SearchResultFragment.TabType.PROFILE -> R.string.profile
                SearchResultFragment.TabType.ROOM -> R.string.room
                SearchResultFragment.TabType.SCHEDULE -> R.string.schedule
            }
        )
    }
}
