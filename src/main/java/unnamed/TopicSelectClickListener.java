/*
 * Closes ScheduleCreateTopicActivity. Action 0 finishes without setting a result, so the caller
 * gets RESULT_CANCELED unless one was set earlier. Action 1 returns the selected topics with
 * RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kakao.mmoa.ui.schedule.create.ScheduleCreateTopicActivity;

public final class TopicSelectClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object activity;

    public TopicSelectClickListener(int i, Object obj) {
        this.actionId = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        if (i == 0) {
            ((ScheduleCreateTopicActivity) this.activity).finish();
        } else if (i == 1) {
            ScheduleCreateTopicActivity scheduleCreateTopicActivity = (ScheduleCreateTopicActivity) this.activity;
            Intent intent = new Intent();
            // getSelectedTopics is stored as a Parcelable ArrayList extra under the key
            // topic_list, where the caller reads it back.
            intent.putParcelableArrayListExtra("topic_list", scheduleCreateTopicActivity.getSelectedTopics());
            // The result is set before finish so that it reaches the caller.
            scheduleCreateTopicActivity.setResult(Activity.RESULT_OK, intent);
            scheduleCreateTopicActivity.finish();
        } else {
            // Ids other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
