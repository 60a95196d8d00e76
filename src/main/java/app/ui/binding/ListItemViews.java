/*
 * Keeps a list item's root and its top-right badge image, stored as image. The introduce-live
 * layout is accepted but not kept.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ListItemViews {
    public final RelativeLayout root;
    public final ImageView image;

    public ListItemViews(
            @NonNull RelativeLayout root,
            @NonNull ImageView cdviIvTopRightBadge,
            @NonNull RelativeLayout cdviLayIntroduceLive) {
        this.root = root;
        this.image = cdviIvTopRightBadge;
    }
}
