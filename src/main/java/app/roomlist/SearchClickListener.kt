/*
 * Opens SearchFragment with the search screen transition when clicked, and does nothing if the
 * fragment's activity is not a MainTabActivity.
 */
package app.roomlist

import android.view.View
import app.main.tab.ScreenTransition
import app.search.SearchFragment
import com.kakao.mmoa.ui.main.MainTabActivity

class SearchClickListener(private val fragment: RoomListFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val mainTabActivity = fragment.activity as? MainTabActivity
        mainTabActivity?.openFragment(SearchFragment(), ScreenTransition.SEARCH)
    }
}
