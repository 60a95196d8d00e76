/*
 * Handles two clicks on the ScheduleFragment held in owner. Kind 1 fires the fragment's result
 * launcher with an empty-string input. Kind 0 shows a ScheduleSelectionSheet through the child
 * fragment manager and listens for its "request" result with a ScheduleTabResultListener. Any
 * other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.schedule.ScheduleFragment;
import app.schedule.ScheduleSelectionSheet;
import app.schedule.ScheduleTabResultListener;

import java.util.Objects;

public final class DialogLaunchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ScheduleFragment) owner).getResultLauncher().launch("");
            return;
        }

        ScheduleFragment fragment = (ScheduleFragment) owner;
        int defaultTabIndex = ScheduleFragment.DEFAULT_TAB_INDEX;
        Objects.requireNonNull(fragment);
        new ScheduleSelectionSheet().show(fragment.getChildFragmentManager(), ScheduleSelectionSheet.class.toString());
        // Each click registers again under the same "request" key, which replaces the earlier
        // listener rather than adding a second one.
        fragment.getChildFragmentManager().setFragmentResultListener("request", fragment, new ScheduleTabResultListener(fragment));
    }

    public DialogLaunchClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
