/*
 * When the pager settles on a page, sends the search field's current text into the SEARCH tab's
 * SearchFragment focusSubject, so the newly shown page gets the same keyword.
 */
package app.search

import androidx.viewpager2.widget.ViewPager2
import app.main.tab.ScreenTransition

class SearchPageChangeCallback(private val fragment: SearchResultFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.findTabFragment(ScreenTransition.SEARCH)?.let {
            // A tab fragment of any other type is ignored.
            if (it is SearchFragment) {
                it.focusSubject.onNext(it.binding.searchField.text.toString())
            }
        }
    }
}
