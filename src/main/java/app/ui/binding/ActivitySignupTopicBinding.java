/*
 * Binds an already inflated root to its one required next button. bind throws with the ID's
 * resource name when the button is missing, so btnNext is never null in a built binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

/**
 * View binding of activity_signup_topic: the button under the list.
 */
public final class ActivitySignupTopicBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MaterialButton btnNext;

  private ActivitySignupTopicBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnNext) {
    this.root = root;
    this.btnNext = btnNext;
  }

  @NonNull
  public static ActivitySignupTopicBinding bind(@NonNull View rootView) {
    // findViewById searches the root's whole subtree, so the button may sit at any depth.
    MaterialButton btnNext = rootView.findViewById(R.id.btn_next);
    if (btnNext == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_next)));
    }
    return new ActivitySignupTopicBinding((ConstraintLayout) rootView, btnNext);
  }
}
