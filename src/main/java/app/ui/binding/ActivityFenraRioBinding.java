/*
 * Binds an already inflated root to its one required button. It checks at bind time that the view
 * exists, so later code can use the button without null checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

/**
 * View binding of activity_recommended_friends: the button under the list.
 */
public final class ActivityFenraRioBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MaterialButton button;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed the lookup.
   */
  private ActivityFenraRioBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button) {
    this.root = root;
    this.button = button;
  }

  @NonNull
  public static ActivityFenraRioBinding bind(@NonNull View rootView) {
    MaterialButton button = rootView.findViewById(R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.button)));
    }
    return new ActivityFenraRioBinding((ConstraintLayout) rootView, button);
  }
}
