/*
 * Opens the link held in payload through ExternalLinkOpener, using the context of the ProfileView
 * owner. Kind chooses how strictly the link is checked first. Any kind other than 0 or 1 throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.sticker.download.ExternalLinkOpener;
import app.profile.ProfileView;

import java.util.Objects;

public final class ClipboardCopyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object source;
    public final Object payload;
    public final boolean enabled;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            int condition;

            if (kind != 1) {
                throw null;
            }

            // condition starts at 1 (skip) and becomes 0 (open) only for a non-empty link. For
            // example, "" keeps it at 1, so nothing opens.
            condition = 1;

            String url = (String) payload;
            boolean isBlankUrl = url == null || url.length() == 0;

            if (!isBlankUrl) {
                condition = 0;
            }

            if (condition == 0) {
                ProfileView fragment = (ProfileView) owner;
                String link = (String) payload;
                ExternalLinkOpener.open(fragment.context, link);
            }
            return;
        }

        ProfileView fragment = (ProfileView) owner;
        String extra = (String) payload;
        // Kind 0 has no empty check: an empty string is passed on as is. Only a null link is
        // stopped, by a NullPointerException here.
        Objects.requireNonNull(extra);
        ExternalLinkOpener.open(fragment.context, extra);
    }

    public ClipboardCopyClickListener(int kind, Object owner, Object source, Object payload, boolean enabled) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.payload = payload;
        this.enabled = enabled;
    }
}
