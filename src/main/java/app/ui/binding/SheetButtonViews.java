/*
 * Takes nine views of a sheet with a done button, list, progress bar, swipe refresh and empty and
 * error stubs, and keeps only the done button.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public final class SheetButtonViews {
    public final MaterialButton button;

    public SheetButtonViews(
            @NonNull RelativeLayout root,
            @NonNull MaterialButton actionBtnDone,
            @NonNull ConstraintLayout layMainContents,
            @NonNull RelativeLayout layGradientBg,
            @NonNull RecyclerView rvListView,
            @NonNull ProgressBar pvProgressView,
            @NonNull SwipeRefreshLayout srlSwipeRefreshLayout,
            @NonNull ViewStub viewStubEmpty,
            @NonNull ViewStub viewStubError) {
        // No other argument, including the root, is stored, so this object gives access to the
        // button alone.
        this.button = actionBtnDone;
    }
}
