/*
 * Keeps an icon and the two views above and below it from a linear layout row. The row's root
 * itself is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class IconRowPairViews {
    public final View top;
    public final ImageView icon;
    public final View bottom;

    public IconRowPairViews(
            @NonNull LinearLayout root,
            @NonNull View vViewTop,
            @NonNull ImageView ivIcon,
            @NonNull View vViewBottom) {
        this.top = vViewTop;
        this.icon = ivIcon;
        this.bottom = vViewBottom;
    }
}
