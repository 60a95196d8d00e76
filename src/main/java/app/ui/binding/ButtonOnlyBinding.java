/*
 * Holds a typed reference to one button from a layout whose root is a RelativeLayout, so code can
 * reach that button without a view lookup.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonOnlyBinding {
  public final MaterialButton button;

  /**
   * Of all the arguments, only the button is stored in a field.
   */
  public ButtonOnlyBinding(RelativeLayout root, MaterialButton button, ConstraintLayout clEmptyableExceptionLayer, ConstraintLayout clFailureExceptionContentErrorLayer, RelativeLayout rlUnauthorizedLayer, RecyclerView rvContentList, ProgressBar pbLoadingProgress, SwipeRefreshLayout srlContentRefresh, TextView tvNoBio, ViewStub vsDataLoadFailed, ViewStub vsAdditionalListLoading) {
    this.button = button;
  }
}
