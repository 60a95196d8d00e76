/*
 * Keeps one button from a list screen whose RelativeLayout root also carries data and loading
 * layers, a list, a progress bar, a refresh layout and two stubs.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public final class ListLoadingBinding {
  public final MaterialButton button;

  /**
   * Only the button argument becomes a field.
   */
  public ListLoadingBinding(RelativeLayout root, MaterialButton button, ConstraintLayout clDataLayer, RelativeLayout rlLoadingLayer, RecyclerView rvContentList, ProgressBar pbLoadingProgress, SwipeRefreshLayout srlContentRefresh, ViewStub vsExceptionContentErrorLayer, ViewStub vsUnauthorizedLayer) {
    this.button = button;
  }
}
