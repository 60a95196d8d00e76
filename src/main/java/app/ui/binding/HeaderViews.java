/*
 * Stores a header's root, icon, title and subtitle views unchanged as final fields. title uses a
 * custom text view type rather than a plain TextView, so callers work with that type.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.mmoa.ui.widget.CustomTextView;

public final class HeaderViews {
    public final RelativeLayout root;
    public final ImageView icon;
    public final CustomTextView title;
    public final TextView subtitle;

    public HeaderViews(
            @NonNull RelativeLayout root,
            @NonNull ImageView hvIcon,
            @NonNull CustomTextView hvTitle,
            @NonNull TextView hvSubTitle) {
        this.root = root;
        this.icon = hvIcon;
        this.title = hvTitle;
        this.subtitle = hvSubTitle;
    }
}
