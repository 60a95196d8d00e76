/*
 * Collects a list item's root, icon, title-subtitle container and one text view into final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CardViews {
    public final RelativeLayout root;
    public final ImageView icon;
    public final RelativeLayout contentRoot;
    public final TextView titleText;

    public CardViews(
            @NonNull RelativeLayout itemRoot,
            @NonNull ImageView ivIcon,
            @NonNull RelativeLayout layTitleSubtitle,
            @NonNull TextView txtReason) {
        this.root = itemRoot;
        this.icon = ivIcon;
        this.contentRoot = layTitleSubtitle;
        // The field named titleText is filled from the txtReason parameter, so writing a title
        // sets that view.
        this.titleText = txtReason;
    }
}
