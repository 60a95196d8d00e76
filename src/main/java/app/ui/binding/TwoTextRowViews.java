/*
 * Holds a row's linear layout root and its left and right set-name text views, kept as primaryText
 * and secondaryText in that order.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextRowViews {
    public final LinearLayout root;
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextRowViews(
            @NonNull LinearLayout root,
            @NonNull TextView izsfTxtSetNameLeft,
            @NonNull TextView izsfTxtSetNameRight) {
        this.root = root;
        this.primaryText = izsfTxtSetNameLeft;
        this.secondaryText = izsfTxtSetNameRight;
    }
}
