/*
 * Exposes a plain TextView and a CustomTextView from a ConstraintLayout-rooted layout. The root
 * argument is not kept.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.mmoa.ui.widget.CustomTextView;

public final class CustomTextBinding {
  public final CustomTextView customTextView;
  public final TextView textView;

  public CustomTextBinding(ConstraintLayout root, TextView textView, CustomTextView customTextView) {
    this.textView = textView;
    this.customTextView = customTextView;
  }
}
