/*
 * Handles clicks on a scheduled room row. Kinds 0 and 1 both report an item click for the bound
 * room. Kind 2 chooses by room state: a RUNNING room is joined, the user's own scheduled room goes
 * to the notify callback, and any other room has its notification toggled through the adapter's
 * view model. That toggle gets a callback holding the view holder and the room. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.kakao.mmoa.data.model.RoomModel;

import app.schedule.list.NotifyToggleCallback;
import app.schedule.list.ScheduleListAdapter;

public final class RoomActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object room;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((ScheduleListAdapter.RoomViewHolder) this.target).getListener().onItemClick((RoomModel) this.room);
                return;
            } else if (i == 2) {
                // Status is checked first, so a running room that is also the user's own scheduled
                // room is joined and never sent to onNotifyClick.
                if (((RoomModel) this.room).getStatus() == RoomModel.Status.RUNNING) {
                    ((ScheduleListAdapter.RoomViewHolder) this.target).getListener().onJoinClick((RoomModel) this.room);
                } else if (((RoomModel) this.room).isMyScheduledRoom()) {
                    ((ScheduleListAdapter.RoomViewHolder) this.target).getListener().onNotifyClick((RoomModel) this.room);
                } else {
                    ScheduleListAdapter.RoomViewHolder roomViewHolder = (ScheduleListAdapter.RoomViewHolder) this.target;
                    RoomModel room = (RoomModel) this.room;
                    ((ScheduleListAdapter) roomViewHolder.getBindingAdapter()).getViewModel().toggleNotify(room, new NotifyToggleCallback(roomViewHolder, room));
                }
            } else {
                throw null;
            }
        } else {
            ((ScheduleListAdapter.RoomViewHolder) this.target).getListener().onItemClick((RoomModel) this.room);
        }
    }

    public RoomActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.room = obj2;
    }
}
