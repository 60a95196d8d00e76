/*
 * Keeps only the image view of a ConstraintLayout-rooted layout. The root argument is not stored.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOnlyBinding {
  public final ImageView imageView;

  public ImageOnlyBinding(ConstraintLayout root, ImageView imageView) {
    this.imageView = imageView;
  }
}
