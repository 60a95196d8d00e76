/*
 * Starts the topic picker when clicked, using the activity's own result launcher and the topics it
 * holds.
 */
package app.schedule.create.ui

import android.view.View
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity

class AddTopicClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // This passes the current topics.
        activity.topicLauncher.launch(activity.topics)
    }
}
