/*
 * Stores only the right-hand confirm button of a sheet. The other nine constructor arguments
 * include a middle subtitle text, a list, a progress bar, a swipe refresh layout and two view
 * stubs.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public final class SheetTextButtonViews {
    public final MaterialButton button;

    public SheetTextButtonViews(
            @NonNull RelativeLayout root,
            @NonNull MaterialButton abhARightBtnConfirm,
            @NonNull ConstraintLayout layMainContents,
            @NonNull RelativeLayout layGradientBg,
            @NonNull RecyclerView rvListView,
            @NonNull ProgressBar pvProgressView,
            @NonNull SwipeRefreshLayout srlSwipeRefreshLayout,
            @NonNull TextView abhATxtMiddleCenterSubTitle,
            @NonNull ViewStub viewStubEmpty,
            @NonNull ViewStub viewStubError) {
        // The subtitle text view is accepted but not kept, so its text cannot be set through this
        // object.
        this.button = abhARightBtnConfirm;
    }
}
