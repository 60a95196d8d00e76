/*
 * Holds a row's root, its main icon, and a second image given as the bottom dot, which is stored
 * as badge.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class IconRowViews {
    public final RelativeLayout root;
    public final ImageView icon;
    public final ImageView badge;

    public IconRowViews(
            @NonNull RelativeLayout root,
            @NonNull ImageView izivIcon,
            @NonNull ImageView izivBottomDot) {
        this.root = root;
        this.icon = izivIcon;
        this.badge = izivBottomDot;
    }
}
