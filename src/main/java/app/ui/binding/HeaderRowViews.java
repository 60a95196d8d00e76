/*
 * Keeps a row's root, two text views and an arrow image from the constructor as final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HeaderRowViews {
    public final RelativeLayout root;
    public final TextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;

    public HeaderRowViews(
            @NonNull RelativeLayout root,
            @NonNull TextView izmrgTxtSetName,
            @NonNull ImageView izmrgIvArrow,
            @NonNull TextView izmrgTxtCount) {
        this.root = root;
        // titleText holds the set-name view, and subtitleText holds the view passed as the count
        // text.
        this.titleText = izmrgTxtSetName;
        this.icon = izmrgIvArrow;
        this.subtitleText = izmrgTxtCount;
    }
}
