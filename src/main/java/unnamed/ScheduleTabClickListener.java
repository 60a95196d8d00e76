/*
 * Handles the two rows of ScheduleSelectionSheet. Action 0 sends selected 0 (the UPCOMING tab) and
 * action 1 sends selected 1 (MY) to the parent fragment manager under the result key request, then
 * dismisses the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.schedule.ScheduleFragment;
import app.schedule.ScheduleSelectionSheet;

import java.util.Objects;

public final class ScheduleTabClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object fragment;

    public ScheduleTabClickListener(int i, Object obj) {
        this.actionId = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        if (i == 0) {
            ScheduleSelectionSheet scheduleSelectionSheet = (ScheduleSelectionSheet) this.fragment;
            ScheduleFragment.ScheduleTab scheduleTab = ScheduleFragment.ScheduleTab.UPCOMING;
            Objects.requireNonNull(scheduleSelectionSheet);
            Bundle bundle = new Bundle();
            bundle.putInt("selected", 0);
            // The result is set while the sheet is still attached, because
            // getParentFragmentManager throws once the fragment is detached.
            scheduleSelectionSheet.getParentFragmentManager().setFragmentResult("request", bundle);
            scheduleSelectionSheet.dismiss();
        } else if (i == 1) {
            ScheduleSelectionSheet scheduleSelectionSheet2 = (ScheduleSelectionSheet) this.fragment;
            ScheduleFragment.ScheduleTab scheduleTab2 = ScheduleFragment.ScheduleTab.MY;
            Objects.requireNonNull(scheduleSelectionSheet2);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("selected", 1);
            scheduleSelectionSheet2.getParentFragmentManager().setFragmentResult("request", bundle2);
            scheduleSelectionSheet2.dismiss();
        } else {
            // Ids other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
