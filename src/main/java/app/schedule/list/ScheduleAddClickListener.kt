/*
 * Empty-view button action: launches the fragment's schedule-creation contract with an empty
 * input.
 */
package app.schedule.list

import android.view.View

class ScheduleAddClickListener(private val fragment: ScheduleListFragment): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.roomResultLauncher.launch("")
    }
}
