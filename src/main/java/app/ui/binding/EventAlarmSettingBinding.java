/*
 * Holds the views of the event-alarm setting screen, assigned once in the constructor from views
 * the caller has already found; it does no lookup of its own.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_event_alarm_setting.
 */
public final class EventAlarmSettingBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnActionbarBack;
    public final ConstraintLayout clActionbar;
    public final ConstraintLayout clEventAlarm;
    public final ImageView ivEventAlarmToggle;
    public final TextView tvTitleEventAlarm;

    /**
     * Arguments are stored as given. root, clActionbar and clEventAlarm share the ConstraintLayout
     * type, so only the caller keeps their order right.
     */
    public EventAlarmSettingBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnActionbarBack, @NonNull ConstraintLayout clActionbar, @NonNull ConstraintLayout clEventAlarm, @NonNull ImageView ivEventAlarmToggle, @NonNull TextView tvTitleEventAlarm) {
        this.root = root;
        this.btnActionbarBack = btnActionbarBack;
        this.clActionbar = clActionbar;
        this.clEventAlarm = clEventAlarm;
        this.ivEventAlarmToggle = ivEventAlarmToggle;
        this.tvTitleEventAlarm = tvTitleEventAlarm;
    }
}
