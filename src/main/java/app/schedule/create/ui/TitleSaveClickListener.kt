/*
 * On click, hides the keyboard for the title field and then finishes the activity without setting
 * a result.
 */
package app.schedule.create.ui

import android.view.View
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity

class TitleSaveClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.hideKeyboard(activity.binding.etTitleInput)
        activity.finish()
    }
}
