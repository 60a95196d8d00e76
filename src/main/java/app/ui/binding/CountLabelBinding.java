/*
 * Keeps a LinearLayout root and its label text. The count and divider text views passed to the
 * constructor are not stored.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class CountLabelBinding {
  public final LinearLayout root;
  public final TextView labelText;

  public CountLabelBinding(LinearLayout root, TextView labelText, TextView countText, TextView divider) {
    this.root = root;
    this.labelText = labelText;
  }
}
