/*
 * Opens a time picker on click and passes the chosen hour and minute to the activity through
 * setScheduleTime. The picker starts from the time in the shared calendar holder, or from the
 * current time when the holder is empty.
 */
package app.schedule.create.ui

import android.app.TimePickerDialog
import android.view.View
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import kotlin.jvm.internal.Ref
import java.util.Calendar

class TimeClickListener(
    private val activity: ScheduleCreateActivity,
    private val calendarHolder: Ref.ObjectRef<Calendar?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = Calendar.getInstance()
        val curr = calendarHolder.element
        val hour = curr?.get(Calendar.HOUR_OF_DAY) ?: now.get(Calendar.HOUR_OF_DAY)
        val min = curr?.get(Calendar.MINUTE) ?: now.get(Calendar.MINUTE)

        // Only hour, minute and second are set on a fresh Calendar, so its other fields come from
        // the moment of selection.
        val picker = TimePickerDialog(activity, { _, h, m ->
            val selected = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, h)
                set(Calendar.MINUTE, m)
                set(Calendar.SECOND, 0)
            }
            activity.setScheduleTime(selected)
        }, hour, min, false)

        picker.show()

        // Colours are applied after show because the buttons may be null before then.
        val textColor = activity.getColor(R.color.date_picker_button_color)
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE)?.setTextColor(textColor)
        picker.getButton(TimePickerDialog.BUTTON_NEGATIVE)?.setTextColor(textColor)
    }
}
