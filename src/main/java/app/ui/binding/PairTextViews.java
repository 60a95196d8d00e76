/*
 * Holds two text views, the title as primaryText and the subtitle as secondaryText. The constraint
 * layout root is not kept.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PairTextViews {
    public final TextView primaryText;
    public final TextView secondaryText;

    public PairTextViews(
            @NonNull ConstraintLayout root,
            @NonNull TextView aisfTxtTitle,
            @NonNull TextView aisfTxtSubTitle) {
        this.primaryText = aisfTxtTitle;
        this.secondaryText = aisfTxtSubTitle;
    }
}
