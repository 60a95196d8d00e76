package com.kakao.mmoa.ui.schedule.create

import android.view.View
import com.kakao.mmoa.data.model.TopicModel

/**
 * Delete button of a topic slot on the schedule form: removes the slot's topic and redraws the
 * slots. A slot bound without a topic does nothing.
 */
class TopicClickListener(
    private val index: Int,
    private val activity: ScheduleCreateActivity,
    private val topic: TopicModel?
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (topic != null && index < activity.topics.size) {
            activity.topics.removeAt(index)
            activity.showTopics(activity.topics)
        }
    }
}
