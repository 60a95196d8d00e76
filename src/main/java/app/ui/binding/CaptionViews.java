/*
 * Holds one text view, the hint, from a linear layout root that is itself not kept.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CaptionViews {
    public final TextView text;

    public CaptionViews(
            @NonNull LinearLayout root,
            @NonNull TextView aisfTxtHint) {
        this.text = aisfTxtHint;
    }
}
