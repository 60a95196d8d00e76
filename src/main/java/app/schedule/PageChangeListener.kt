/*
 * Pager page-change callback; onPageSelected takes the position and does nothing.
 */
package app.schedule

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {}
}
