package app.ui.binding;

import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps the button, and keeps the tvEmptyInviteFollowable argument as textView. The other views
 * passed in are not stored.
 */
public final class ProgressListBinding {
  public final MaterialButton button;
  public final TextView textView;

  public ProgressListBinding(RelativeLayout root, MaterialButton button, ConstraintLayout clDataLayer, RelativeLayout rlProgressLayer, RecyclerView rvContentList, ProgressBar pbLoadingProgress, SwipeRefreshLayout srlContentRefresh, TextView tvEmptyInviteFollowable, ViewStub vsExceptionContentErrorLayer, ViewStub vsUnauthorizedLayer) {
    this.button = button;
    this.textView = tvEmptyInviteFollowable;
  }
}
