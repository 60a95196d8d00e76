/*
 * Keeps nine of the thirteen views of a dialog layout as final fields. The three text views and
 * the outer container are taken in but not stored, so their text cannot be set through this
 * object.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class DialogViews {
    public final ConstraintLayout root;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout sectionLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView iconImage;

    /**
     * Arguments must follow this order. Several names change when stored: layMainLayout becomes
     * contentLayout, layTitleLayout becomes sectionLayout, layBtnContainer becomes footerLayout,
     * and ivCenterMibic becomes iconImage.
     */
    public DialogViews(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton btnPositive,
            @NonNull MaterialButton btnNegative,
            @NonNull ConstraintLayout layContainer,
            @NonNull ConstraintLayout layMainLayout,
            @NonNull ConstraintLayout layTitleLayout,
            @NonNull ConstraintLayout layBtnContainer,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivBadge,
            @NonNull ImageView ivCenterMibic,
            @NonNull TextView txtTitle,
            @NonNull TextView txtSubTitle,
            @NonNull TextView txtContent) {
        this.root = root;
        this.confirmButton = btnPositive;
        this.cancelButton = btnNegative;
        this.contentLayout = layMainLayout;
        this.sectionLayout = layTitleLayout;
        this.footerLayout = layBtnContainer;
        // ivIcon goes to avatarImage, while iconImage comes from the center image parameter.
        this.avatarImage = ivIcon;
        this.badgeImage = ivBadge;
        this.iconImage = ivCenterMibic;
    }
}
