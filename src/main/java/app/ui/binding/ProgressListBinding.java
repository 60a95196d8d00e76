/*
 * Binds a list screen rooted in a RelativeLayout. bind finds a back button, an action bar, a list,
 * a progress bar, a refresh layout, a title text and two stubs, and fails with a
 * NullPointerException naming the first absent id. Only the button and one text view are kept as
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

public final class ProgressListBinding {
  public final MaterialButton button;
  /**
   * Holds whatever is passed as tvEmptyInviteFollowable; bind passes the tv_activity_title view in
   * that slot.
   */
  public final TextView textView;

  public ProgressListBinding(RelativeLayout root, MaterialButton button, ConstraintLayout clDataLayer, RelativeLayout rlProgressLayer, RecyclerView rvContentList, ProgressBar pbLoadingProgress, SwipeRefreshLayout srlContentRefresh, TextView tvEmptyInviteFollowable, ViewStub vsExceptionContentErrorLayer, ViewStub vsUnauthorizedLayer) {
    this.button = button;
    this.textView = tvEmptyInviteFollowable;
  }

  public static ProgressListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_actionbar_back;
      // The generic findViewById infers the view type from the local variable, so no cast is
      // written here. A view of another class at this id still fails with ClassCastException on
      // assignment.
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      id = R.id.cl_actionbar;
      ConstraintLayout clActionbar = rootView.findViewById(id);
      if (clActionbar == null) {
        break missingId;
      }
      id = R.id.lv_list;
      RecyclerView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }
      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }
      id = R.id.tv_activity_title;
      TextView tvActivityTitle = rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }
      id = R.id.vs_retry;
      ViewStub vsRetry = rootView.findViewById(id);
      if (vsRetry == null) {
        break missingId;
      }
      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = rootView.findViewById(id);
      if (vsEmptyView == null) {
        break missingId;
      }
      // The root is cast once and then passed both as the root and as the progress layer argument.
      RelativeLayout root = (RelativeLayout) rootView;
      // Positions, not names, decide the wiring: lvList goes to rvContentList, srlRefresh to
      // srlContentRefresh, tvActivityTitle to tvEmptyInviteFollowable, vsRetry to the exception
      // stub and vsEmptyView to the unauthorized stub.
      return new ProgressListBinding(root, button, clActionbar, root, lvList, pbLoading, srlRefresh,
          tvActivityTitle, vsRetry, vsEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
