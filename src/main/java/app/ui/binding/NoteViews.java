/*
 * Keeps only the config text view, as text. The linear layout root passed in is not stored.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class NoteViews {
    public final TextView text;

    public NoteViews(
            @NonNull LinearLayout root,
            @NonNull TextView aisfTxtConfig) {
        this.text = aisfTxtConfig;
    }
}
