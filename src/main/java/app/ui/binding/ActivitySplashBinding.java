/*
 * Binds the layout root to its image view, either from an existing tree through bind or by
 * inflating the layout first. Every path goes through bind, which throws if the image view is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.mmoa.R;

/**
 * View binding of activity_splash: the frame animation's image view.
 */
public final class ActivitySplashBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView animationView;

  private ActivitySplashBinding(@NonNull ConstraintLayout root, @NonNull ImageView animationView) {
    this.root = root;
    this.animationView = animationView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not parent, is what bind receives. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    ImageView animationView = rootView.findViewById(R.id.animation_view);
    if (animationView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.animation_view)));
    }
    // The cast fails with ClassCastException if the layout's outermost element is not a
    // ConstraintLayout.
    return new ActivitySplashBinding((ConstraintLayout) rootView, animationView);
  }
}
