/*
 * Inflates or wraps one schedule item of the room list and exposes its container, time, title,
 * profile image and the two spacer views at its start and end. inflate always hands off to bind,
 * which checks each lookup in turn and throws on the first view missing. A returned binding
 * therefore has all six children non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.kakao.mmoa.R;

/**
 * View binding for room_list_each_schedule_item.
 */
public final class RoomListEachScheduleItemBinding {
    public final FrameLayout root;
    public final ConstraintLayout clSchedule;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final ImageView ivProfile;
    /**
     * The two spacers are typed as plain View, so any view type under these IDs binds, and callers
     * can change visibility or size without a cast.
     */
    public final View vPaddingStart;
    public final View vPaddingEnd;

    private RoomListEachScheduleItemBinding(FrameLayout root, ConstraintLayout clSchedule, TextView tvTime, TextView tvTitle, ImageView ivProfile, View vPaddingStart, View vPaddingEnd) {
        this.root = root;
        this.clSchedule = clSchedule;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.ivProfile = ivProfile;
        this.vPaddingStart = vPaddingStart;
        this.vPaddingEnd = vPaddingEnd;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static RoomListEachScheduleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to the parent by hand; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.room_list_each_schedule_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in order: cl_schedule, tv_time, tv_title, iv_profile, v_padding_start,
     * v_padding_end. If tv_title and iv_profile are both missing, only tv_title is named.
     */
    public static RoomListEachScheduleItemBinding bind(View root) {
        ConstraintLayout clSchedule = root.findViewById(R.id.cl_schedule);
        if (clSchedule == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.cl_schedule));
        }
        TextView tvTime = root.findViewById(R.id.tv_time);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_time));
        }
        TextView tvTitle = root.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_title));
        }
        ImageView ivProfile = root.findViewById(R.id.iv_profile);
        if (ivProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_profile));
        }
        View vPaddingStart = root.findViewById(R.id.v_padding_start);
        if (vPaddingStart == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.v_padding_start));
        }
        View vPaddingEnd = root.findViewById(R.id.v_padding_end);
        if (vPaddingEnd == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.v_padding_end));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException after all six
        // lookups have succeeded.
        return new RoomListEachScheduleItemBinding((FrameLayout) root, clSchedule, tvTime, tvTitle, ivProfile, vPaddingStart, vPaddingEnd);
    }
}
