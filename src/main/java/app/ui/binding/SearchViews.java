/*
 * Gathers the views of a search screen with empty and error states. It keeps the search field, the
 * clear image, the empty layout and two texts. The list, progress bar, containers, swipe layout
 * and view stubs are accepted only.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchViews {
    public final EditText searchField;
    public final ImageView icon;
    public final View emptyView;
    public final TextView countText;
    public final TextView statusText;

    public SearchViews(
            @NonNull RelativeLayout mainRoot,
            @NonNull RelativeLayout actionBar,
            @NonNull EditText actionEdtiSearch,
            @NonNull ImageView searchClear,
            @NonNull RecyclerView list,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout layContents,
            @NonNull RelativeLayout layError,
            @NonNull SwipeRefreshLayout swipeLayout,
            @NonNull View layEmpty,
            @NonNull TextView layEmptyTxtDesc,
            @NonNull TextView layErrorTxtTitle,
            @NonNull TextView layErrorTxtDesc,
            @NonNull ViewStub layEmptyViewStub,
            @NonNull ViewStub layErrorViewStub) {
        this.searchField = actionEdtiSearch;
        // icon holds the search clear image.
        this.icon = searchClear;
        this.emptyView = layEmpty;
        // countText is the empty layout's description text, and statusText is the error layout's
        // title. The error description is not stored.
        this.countText = layEmptyTxtDesc;
        this.statusText = layErrorTxtTitle;
    }
}
