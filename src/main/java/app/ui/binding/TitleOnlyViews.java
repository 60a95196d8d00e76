/*
 * Keeps only the title text view, as text. The relative layout root passed in is not stored.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleOnlyViews {
    public final TextView text;

    public TitleOnlyViews(
            @NonNull RelativeLayout root,
            @NonNull TextView aisTxtTitle) {
        this.text = aisTxtTitle;
    }
}
