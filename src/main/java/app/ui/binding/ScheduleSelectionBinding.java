/*
 * Finds the two text views of a bottom-sheet layout by id and keeps them with the root view.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, and
 * then hands the root to bind. bind is the one place the ids are resolved, and it stops with an
 * exception as soon as either id is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kakao.mmoa.R;

/**
 * View binding of bottom_sheet_schedule_selection: the two schedule tabs to pick from.
 */
public final class ScheduleSelectionBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvMySchedule;
    @NonNull public final TextView tvUpcoming;

    public ScheduleSelectionBinding(@NonNull LinearLayout root, @NonNull TextView tvMySchedule, @NonNull TextView tvUpcoming) {
        this.root = root;
        this.tvMySchedule = tvMySchedule;
        this.tvUpcoming = tvUpcoming;
    }

    @NonNull
    public static ScheduleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs as rootView; when attaching is wanted, addView does it afterwards.
        View root = inflater.inflate(R.layout.bottom_sheet_schedule_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleSelectionBinding bind(@NonNull View rootView) {
        TextView tvMySchedule = rootView.findViewById(R.id.tv_my_schedule);
        TextView tvUpcoming = rootView.findViewById(R.id.tv_upcoming);
        // Yields the first missing id in declaration order, or 0 when both views were found; 0 is
        // never a valid resource id. For example, if only tv_upcoming is absent, missingId is
        // R.id.tv_upcoming and the exception names that id.
        int missingId = tvMySchedule == null ? R.id.tv_my_schedule : tvUpcoming == null ? R.id.tv_upcoming : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ScheduleSelectionBinding((LinearLayout) rootView, tvMySchedule, tvUpcoming);
    }
}
