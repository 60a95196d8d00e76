/*
 * Keeps one TextView from a ConstraintLayout-rooted layout. The root argument is not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextOnlyBinding {
  public final TextView textView;

  public TextOnlyBinding(ConstraintLayout root, TextView textView) {
    this.textView = textView;
  }
}
