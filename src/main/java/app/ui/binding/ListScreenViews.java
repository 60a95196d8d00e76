/*
 * Gathers a searchable list screen's views, keeping the touch-aware root, the search field, two
 * images and the recycler list. The progress bar, containers, swipe layout and view stubs are
 * accepted only.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kakao.mmoa.ui.widget.TouchRelativeLayout;

public final class ListScreenViews {
    public final TouchRelativeLayout touchRoot;
    public final EditText searchField;
    public final ImageView thumbnail;
    public final ImageView actionIcon;
    public final RecyclerView list;

    public ListScreenViews(
            @NonNull TouchRelativeLayout mainRoot,
            @NonNull TouchRelativeLayout actionBarSearch,
            @NonNull EditText actionEdtiSearch,
            @NonNull FrameLayout searchView,
            @NonNull ImageView searchClear,
            @NonNull ImageView searchDesc,
            @NonNull RecyclerView list,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout layContents,
            @NonNull RelativeLayout layError,
            @NonNull SwipeRefreshLayout swipeLayout,
            @NonNull ViewStub layEmptyViewStub,
            @NonNull ViewStub layErrorViewStub) {
        // touchRoot is the main root. The second touch layout, the action bar search area, is not
        // stored.
        this.touchRoot = mainRoot;
        this.searchField = actionEdtiSearch;
        // thumbnail holds the search clear image, and actionIcon holds the search desc image.
        this.thumbnail = searchClear;
        this.actionIcon = searchDesc;
        this.list = list;
    }
}
