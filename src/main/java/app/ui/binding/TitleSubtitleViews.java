/*
 * Holds a title text view and the context text view, stored as subtitle. No root layout is passed
 * at all.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleSubtitleViews {
    public final TextView title;
    public final TextView subtitle;

    public TitleSubtitleViews(
            @NonNull TextView aisTxtTitle,
            @NonNull TextView aisTxtContext) {
        this.title = aisTxtTitle;
        this.subtitle = aisTxtContext;
    }
}
