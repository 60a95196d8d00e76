/*
 * Keeps a primary and a secondary button from a RelativeLayout-rooted list screen. The two fields
 * are declared after the constructor, but they are still final and assigned there.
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

public final class RecommendedListBinding {
  /**
   * The two buttons are the only arguments stored. Since both are MaterialButtons, the order of
   * those two arguments decides which one becomes primaryButton.
   */
  public RecommendedListBinding(RelativeLayout rootView,
      MaterialButton btnMoreRecommendsPrimary,
      MaterialButton btnMoreRecommendsSecondary,
      ConstraintLayout clEmptyableItemContainer,
      ConstraintLayout clOauthRequiredItemContainer,
      RelativeLayout clFenraRioLayer,
      RecyclerView rvRecommendedList,
      ProgressBar srlContentProgress,
      SwipeRefreshLayout srlContentRefresh,
      TextView tvRecommendedListEmpty,
      ViewStub vsDataLoadFailed,
      ViewStub vsRecommendedListAppendLoading) {
    this.primaryButton = btnMoreRecommendsPrimary;
    this.secondaryButton = btnMoreRecommendsSecondary;
  }

  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
}
