/*
 * Tells the fragment that ends up on top that it is visible again after a pop from the fragment
 * back stack. Each callback compares the new entry count with the count seen last time. A drop
 * that leaves entries resumes the fragment tagged with the top entry's name. A drop to zero
 * resumes the view pager's current page.
 */
package app.main.tab

import app.util.IntentUtils
import androidx.fragment.app.FragmentManager
import com.kakao.mmoa.ui.main.MainTabActivity

class BackStackListener(private val activity: MainTabActivity, private val fragmentManager: FragmentManager) : FragmentManager.OnBackStackChangedListener {
    private var oldCount = 0

    override fun onBackStackChanged() {
        val count = fragmentManager.backStackEntryCount
        // A pop is detected as oldCount > count: going from 3 to 2 resumes the fragment of the
        // entry at index 1. Growth or an unchanged count resumes nothing.
        if (count != 0 && oldCount > count) {
            val backEntry = fragmentManager.getBackStackEntryAt(count - 1)
            // The lookup only finds a fragment if entries are named with the fragment's tag.
            val fragment = fragmentManager.findFragmentByTag(backEntry.name)
            IntentUtils.trace(fragment, "FRAGMENT")
            if (fragment is ResumableFragment) {
                fragment.onFragmentResumed()
                IntentUtils.trace(Unit, "RESUME From BACKSTACK")
            }
        } else if (count == 0 && oldCount > count) {
            val fragment = IntentUtils.currentPage(activity.viewPager_, activity.supportFragmentManager)
            if (fragment is ResumableFragment) {
                fragment.onFragmentResumed()
                IntentUtils.trace(Unit, "ViewPagerBottom")
            }
        }
        IntentUtils.trace(count, "SAVING OLDCOUNT")
        // This update must run on every callback, including pushes, so the next comparison starts
        // from the latest count.
        oldCount = count
    }
}
