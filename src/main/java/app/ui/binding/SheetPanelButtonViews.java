/*
 * Keeps only the circle done button out of nine views of a sheet. The sheet also holds a list,
 * progress bar, swipe refresh layout, gradient background, and empty and error stubs.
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

public final class SheetPanelButtonViews {
    public final MaterialButton button;

    public SheetPanelButtonViews(
            @NonNull RelativeLayout root,
            @NonNull MaterialButton circleActionBtnDone,
            @NonNull ConstraintLayout layMainContents,
            @NonNull RelativeLayout layGradientBg,
            @NonNull RecyclerView rvListView,
            @NonNull ProgressBar pvProgressView,
            @NonNull SwipeRefreshLayout srlSwipeRefreshLayout,
            @NonNull ViewStub viewStubEmpty,
            @NonNull ViewStub viewStubError) {
        // The root and every other argument are dropped once the constructor returns.
        this.button = circleActionBtnDone;
    }
}
