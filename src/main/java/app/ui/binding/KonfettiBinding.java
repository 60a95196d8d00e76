/*
 * Holds a ConstraintLayout root and the KonfettiView inside it. The header and subtitle text views
 * given to the constructor are not kept.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.dionsegijn.konfetti.KonfettiView;

public final class KonfettiBinding {
  public final ConstraintLayout root;
  public final KonfettiView konfettiView;

  public KonfettiBinding(ConstraintLayout root, TextView headerText, KonfettiView konfettiView, TextView subtitleText) {
    this.root = root;
    this.konfettiView = konfettiView;
  }
}
