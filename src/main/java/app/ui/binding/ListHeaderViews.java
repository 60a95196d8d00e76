/*
 * Takes eleven views of a list screen, including its recycler, progress bar, swipe layout and two
 * view stubs. It stores only the close button image and the area text view.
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

public final class ListHeaderViews {
    public final ImageView icon;
    public final TextView label;

    /**
     * Every argument except heIvCloseButton and heTxtArea is dropped after construction, so those
     * other views cannot be reached through this object.
     */
    public ListHeaderViews(
            @NonNull RelativeLayout mainRelativeLayout,
            @NonNull RelativeLayout actionBarContents,
            @NonNull ImageView heIvCloseButton,
            @NonNull RecyclerView heRecyclerViewContainer,
            @NonNull ProgressBar heProgressBar,
            @NonNull RelativeLayout heLayContents,
            @NonNull SwipeRefreshLayout heSwipeLayout,
            @NonNull TextView heTxtArea,
            @NonNull TextView heTxtDescription,
            @NonNull ViewStub heLayEmptyViewStub,
            @NonNull ViewStub heLayErrorViewStub) {
        this.icon = heIvCloseButton;
        this.label = heTxtArea;
    }
}
