/*
 * Collects the views of a scrolling item form: two edit fields, a main image, two line views, a
 * linear container and two description texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public final class ScrollFormViews {
    public final RelativeLayout root;
    public final EditText nameField;
    public final EditText emailField;
    public final ImageView avatar;
    public final View divider1;
    public final View divider2;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView footerText;

    /**
     * Nine of the fourteen arguments are kept. The nested scroll view, the header layout and
     * descriptions two, four and five are dropped.
     */
    public ScrollFormViews(
            @NonNull RelativeLayout itemRoot,
            @NonNull EditText ilEdtTxtSetName,
            @NonNull EditText ilEdtTxtDescribe,
            @NonNull ImageView ilIvMain,
            @NonNull View ilIvLine1,
            @NonNull View ilIvLine2,
            @NonNull LinearLayout ilLayMain,
            @NonNull NestedScrollView aimiNssvMain,
            @NonNull RelativeLayout aimiLayHeader,
            @NonNull TextView aimiIdTxtDesc3,
            @NonNull TextView aimiIdTxtDesc1,
            @NonNull TextView aimiIdTxtDesc2,
            @NonNull TextView aimiIdTxtDesc4,
            @NonNull TextView aimiIdTxtDesc5) {
        this.root = itemRoot;
        this.nameField = ilEdtTxtSetName;
        // emailField is filled from the describe edit text, and avatar from the main image view.
        this.emailField = ilEdtTxtDescribe;
        this.avatar = ilIvMain;
        this.divider1 = ilIvLine1;
        this.divider2 = ilIvLine2;
        this.container = ilLayMain;
        // titleText comes from description three and footerText from description one, so their
        // order differs from the parameter order.
        this.titleText = aimiIdTxtDesc3;
        this.footerText = aimiIdTxtDesc1;
    }
}
