/*
 * Observes the saved RoomModel on ScheduleCreateActivity and closes the screen with it. For each
 * value it calls onDismiss, posts a ScheduleEvent carrying the room on the default EventBus, sets
 * RESULT_OK with the room in the result intent, and finishes. Type 0 posts ADD and puts only
 * "room". Type 1 posts UPDATE and also puts the event type under "type". Any other type throws
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.app.Activity;
import android.content.Intent;

import app.event.ScheduleEvent;

import de.greenrobot.event.EventBus;

import com.kakao.mmoa.data.model.RoomModel;
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity;

public final class ScheduleCreateResultHandler<T> implements Observer<T> {
    public final int type;
    public final Object owner;

    public ScheduleCreateResultHandler(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(T resultRoomModel) {
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            RoomModel roomModel = (RoomModel) resultRoomModel;

            ((ScheduleCreateActivity) owner).onDismiss();

            ScheduleEvent.ScheduleEventType eventType = ScheduleEvent.ScheduleEventType.UPDATE;
            EventBus.getDefault().post(new ScheduleEvent(eventType, null, roomModel));

            Activity activity = (ScheduleCreateActivity) owner;
            Intent intent = new Intent();
            intent.putExtra("type", eventType);
            intent.putExtra("room", roomModel);
            // The result is set before finish so that it is delivered with the closing activity.
            // Setting it after finish would not reach the caller.
            activity.setResult(Activity.RESULT_OK, intent);
            ((ScheduleCreateActivity) owner).finish();

            return;
        }

        RoomModel roomModel = (RoomModel) resultRoomModel;

        ((ScheduleCreateActivity) owner).onDismiss();

        EventBus.getDefault().post(new ScheduleEvent(ScheduleEvent.ScheduleEventType.ADD, null, roomModel));

        Activity activity = (ScheduleCreateActivity) owner;
        Intent intent = new Intent();
        intent.putExtra("room", roomModel);
        activity.setResult(Activity.RESULT_OK, intent);
        ((ScheduleCreateActivity) owner).finish();
    }
}
