package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.ProfileModel;
import com.kakao.mmoa.data.model.RoomModel;

import app.chatroom.recentspeaker.NoOpRunnable;
import app.sticker.download.PolicyLinkRunnable;
import app.shared.core.base.logging.Logger;
import app.event.RoomEvent;
import app.ui.common.LoadingDialog;
import app.ui.common.RunnableClickListener;
import h.a.a.a.schedule.detail.ScheduleDetailDialog;

/**
 * Observer whose behaviour is picked by kind: 0 binds a scheduled room's details and may warn
 * about its schedule status, 1 starts joining the room. Any other kind throws a
 * NullPointerException when a value arrives.
 */
public final class RoomModelObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                {
                    RoomModel room = (RoomModel) o;
                    ScheduleDetailDialog dialog = (ScheduleDetailDialog) this.target;
                    // Progress is hidden before binding, so it is cleared even when no dialog
                    // follows.
                    dialog.hideProgress();
                    ScheduleDetailDialog fragment = (ScheduleDetailDialog) this.target;
                    fragment.bindRoom(room);
                    ScheduleDetailDialog fragment2 = (ScheduleDetailDialog) this.target;
                    ProfileModel.Status scheduleStatus = room.getScheduleStatus();
                    // A null status, or any ordinal other than 1 or 2, ends here with the room
                    // bound and no dialog shown.
                    if (scheduleStatus != null) {
                        int ordinal = scheduleStatus.ordinal();
                        if (ordinal != 1) {
                            // Ordinal 2 alerts only the room's own scheduler, with a policy link
                            // button and a close button.
                            if (ordinal == 2 && room.isMyScheduledRoom()) {
                                Context requireContext = fragment2.requireContext();
                                LoadingDialog.alerts.showMessageWithButtons(requireContext, 0, R.string.temporary_measures_schedule_message, new PolicyLinkRunnable(requireContext), NoOpRunnable.INSTANCE, R.string.dialog_btn_temp_disabled_go, R.string.close);
                                return;
                            }
                            return;
                        }
                        // Ordinal 1 likewise alerts only the room's own scheduler, with a single
                        // OK that runs a no-op.
                        if (room.isMyScheduledRoom()) {
                            Context requireContext2 = fragment2.requireContext();
                            NoOpRunnable onConfirm = NoOpRunnable.INSTANCE;
                            String message = requireContext2.getString(R.string.operation_policy_delete_schedule_alert);
                            // Non-cancelable alert without a title and a single OK button
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext2, R.style.MmoaAlertDialog);
                            builder.setCancelable(false);
                            if (!TextUtils.isEmpty(null)) {
                                builder.setTitle(null);
                            }
                            builder.setMessage(message);
                            RunnableClickListener positiveListener = new RunnableClickListener(onConfirm);
                            builder.setPositiveButton(android.R.string.ok, positiveListener);
                            // A failure to show is printed and logged, and the observer still
                            // returns normally.
                            try {
                                builder.create().show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.logException(e);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 1:
                {
                    RoomModel room = (RoomModel) o;
                    ScheduleDetailDialog dialog = (ScheduleDetailDialog) this.target;
                    dialog.hideProgress();
                    dialog.dismiss();
                    // The join event is posted only after progress is hidden and t1() has run on
                    // the dialog.
                    EventBus.getDefault().post(new RoomEvent(room, null, RoomEvent.RoomStatus.JOIN_START, null));
                    return;
                }
            default:
                throw null;
        }
    }

    public RoomModelObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
