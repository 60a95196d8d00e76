/*
 * Keeps only the query text view, as text, and the linear layout root is dropped.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HintViews {
    public final TextView text;

    public HintViews(
            @NonNull LinearLayout root,
            @NonNull TextView aisfEdtTxtQuery) {
        this.text = aisfEdtTxtQuery;
    }
}
