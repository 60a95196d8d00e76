/*
 * Turns the result's selected int into a ScheduleTab ordinal; a missing key reads 0, choosing
 * UPCOMING.
 */
package app.schedule

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class ScheduleTabResultListener(private val host:ScheduleFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        host.run { selectTab(ScheduleFragment.ScheduleTab.values()[result.getInt("selected")]) }
    }
}
