/*
 * Holds the fifteen views of one list row as typed final fields, filled only through the
 * constructor, so the code that inflates a row must find every view and pass them in this order.
 * Three of the fields are RecyclerViews nested inside the row; each needs its own adapter and
 * layout manager from the caller before it shows anything. A binding belongs to one row view, so a
 * recycled row keeps its binding and only the shown data changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of item_schedule, one room row of a schedule list, in the order the adapter passes them.
 */
public final class ScheduleItemBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * topMargin, bottomMargin and vClickZone are plain Views, so without a cast only generic
     * properties such as visibility, size or a click listener apply to them.
     */
    @NonNull public final View bottomMargin;
    @NonNull public final MaterialButton btnAlarm;
    @NonNull public final ConstraintLayout clProfile;
    @NonNull public final ImageView ivProfileImage;
    @NonNull public final RecyclerView rvProfiles;
    @NonNull public final RecyclerView rvTopics;
    @NonNull public final RecyclerView rvUserNames;
    @NonNull public final View topMargin;
    @NonNull public final TextView tvAmpm;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvProfileName;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;
    @NonNull public final View vClickZone;

    /**
     * Only stores each argument in its same-named field; it neither looks views up nor checks that
     * they lie under root.
     */
    public ScheduleItemBinding(@NonNull ConstraintLayout root, @NonNull View bottomMargin, @NonNull MaterialButton btnAlarm, @NonNull ConstraintLayout clProfile, @NonNull ImageView ivProfileImage, @NonNull RecyclerView rvProfiles, @NonNull RecyclerView rvTopics, @NonNull RecyclerView rvUserNames, @NonNull View topMargin, @NonNull TextView tvAmpm, @NonNull TextView tvDesc, @NonNull TextView tvProfileName, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vClickZone) {
        this.root = root;
        this.bottomMargin = bottomMargin;
        this.btnAlarm = btnAlarm;
        this.clProfile = clProfile;
        this.ivProfileImage = ivProfileImage;
        this.rvProfiles = rvProfiles;
        this.rvTopics = rvTopics;
        this.rvUserNames = rvUserNames;
        this.topMargin = topMargin;
        this.tvAmpm = tvAmpm;
        this.tvDesc = tvDesc;
        this.tvProfileName = tvProfileName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vClickZone = vClickZone;
    }
}
