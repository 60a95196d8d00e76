/*
 * Carries eleven views of the layout as non-null public final fields, filled once through the
 * constructor and never reassigned. It has no lookup of its own, so the code that inflates the
 * layout must find every view and pass each one in the declared order.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of activity_create_schedule_topic, in the order ScheduleCreateTopicActivity looks them up; icon is the close button.
 */
public final class ActivityCreateScheduleTopicBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final RelativeLayout container;
    @NonNull public final ImageView icon;
    @NonNull public final RecyclerView lvList;
    @NonNull public final ProgressBar pbLoading;
    @NonNull public final RelativeLayout rlActionBar;
    @NonNull public final SwipeRefreshLayout srlRefresh;
    @NonNull public final TextView tvActionBarSaveBtn;
    @NonNull public final TextView tvActionBarTitle;
    /**
     * Both ViewStubs are replaced in the tree when they are inflated. These fields keep pointing
     * at the stubs, not at the views they become, so after inflation they cannot reach the shown
     * content.
     */
    @NonNull public final ViewStub vsEmptyView;
    @NonNull public final ViewStub vsRetry;

    public ActivityCreateScheduleTopicBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container, @NonNull ImageView icon, @NonNull RecyclerView lvList, @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlActionBar, @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvActionBarSaveBtn, @NonNull TextView tvActionBarTitle, @NonNull ViewStub vsEmptyView, @NonNull ViewStub vsRetry) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.lvList = lvList;
        this.pbLoading = pbLoading;
        this.rlActionBar = rlActionBar;
        this.srlRefresh = srlRefresh;
        this.tvActionBarSaveBtn = tvActionBarSaveBtn;
        this.tvActionBarTitle = tvActionBarTitle;
        this.vsEmptyView = vsEmptyView;
        this.vsRetry = vsRetry;
    }
}
