/*
 * Opens a date picker on click and passes the chosen date to the activity through setScheduleDate.
 * The picker starts from the date in the shared calendar holder, or from today when the holder is
 * empty. Selection is limited to the range from today through 89 days ahead.
 */
package app.schedule.create.ui

import android.app.DatePickerDialog
import android.view.View
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import kotlin.jvm.internal.Ref
import java.util.Calendar

class DateClickListener(
    private val activity: ScheduleCreateActivity,
    private val calendarHolder: Ref.ObjectRef<Calendar?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = Calendar.getInstance()
        val curr = calendarHolder.element
        // Each field falls back to today separately, so an empty holder seeds the picker with the
        // current date.
        val year = curr?.get(Calendar.YEAR) ?: now.get(Calendar.YEAR)
        val month = curr?.get(Calendar.MONTH) ?: now.get(Calendar.MONTH)
        val day = curr?.get(Calendar.DAY_OF_MONTH) ?: now.get(Calendar.DAY_OF_MONTH)

        val picker = DatePickerDialog(activity, { _, y, m, d ->
            val selected = Calendar.getInstance().apply {
                set(Calendar.YEAR, y)
                set(Calendar.MONTH, m)
                set(Calendar.DAY_OF_MONTH, d)
            }
            activity.setScheduleDate(selected)
        }, year, month, day)

        picker.datePicker.apply {
            // minDate must be read before now is moved forward, because the add below changes the
            // same Calendar that maxDate is then read from.
            minDate = now.time.time
            now.add(Calendar.DAY_OF_MONTH, 89)
            maxDate = now.time.time
        }

        picker.show()

        // Colours are set after show because the dialog's buttons may be null until then, which
        // the safe calls allow for.
        val textColor = activity.getColor(R.color.date_picker_button_color)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE)?.setTextColor(textColor)
        picker.getButton(DatePickerDialog.BUTTON_NEGATIVE)?.setTextColor(textColor)
    }
}
