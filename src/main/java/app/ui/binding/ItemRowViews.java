/*
 * Holds a row's root, icon and two text views as final fields that are set once.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemRowViews {
    public final RelativeLayout root;
    public final TextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;

    public ItemRowViews(
            @NonNull RelativeLayout root,
            @NonNull TextView txtServerName,
            @NonNull ImageView ivWebBrowser,
            @NonNull TextView txtStatusMessage) {
        this.root = root;
        // The server name view becomes titleText, the status message view becomes subtitleText,
        // and the web browser image becomes icon.
        this.titleText = txtServerName;
        this.icon = ivWebBrowser;
        this.subtitleText = txtStatusMessage;
    }
}
