/*
 * Holds an icon, a label and an image layout for a menu entry.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconLabelViews {
    public final ImageView icon;
    public final RelativeLayout root;
    public final TextView label;

    public IconLabelViews(
            @NonNull RelativeLayout root,
            @NonNull ImageView ivLeftImage,
            @NonNull RelativeLayout layImage,
            @NonNull TextView ivTxtMenuName) {
        this.icon = ivLeftImage;
        // root is set from the layImage parameter, not from the constructor's root argument, which
        // is not stored.
        this.root = layImage;
        this.label = ivTxtMenuName;
    }
}
