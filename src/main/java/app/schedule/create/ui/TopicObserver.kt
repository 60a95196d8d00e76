/*
 * On each change, takes the value as a schedule id and calls onDismiss on the activity. It then
 * posts a DELETE schedule event on the default EventBus and finishes with RESULT_OK, carrying the
 * type.
 */
package app.schedule.create.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.event.ScheduleEvent
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import de.greenrobot.event.EventBus

class TopicObserver<T>(private val activity: ScheduleCreateActivity) : Observer<T>{
    override fun onChanged(t: T){
        activity.onDismiss()
        // A non-String value makes this cast throw.
        t as String
        val type = ScheduleEvent.ScheduleEventType.DELETE
        EventBus.getDefault().post(ScheduleEvent(type, t))
        val result = Intent()
        result.putExtra("type", type)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
