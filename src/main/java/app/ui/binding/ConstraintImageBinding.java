/*
 * Pairs a ConstraintLayout root with one image view inside it. Both are set once by the
 * constructor and never reassigned.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageBinding {
  public final ConstraintLayout root;
  public final ImageView imageView;

  public ConstraintImageBinding(ConstraintLayout root, ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }
}
