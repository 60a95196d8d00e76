/*
 * Holds the four views of an action bar layout as final fields, set once in the constructor. No
 * lookup happens here, so whoever builds it must supply views that were already found.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionBarViews {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ActionBarViews(
            @NonNull ConstraintLayout layActionBarContainer,
            @NonNull ImageView ivActionBarTitle,
            @NonNull MaterialButton btnActionBarNext,
            @NonNull MaterialButton btnActionBarPrevious) {
        this.root = layActionBarContainer;
        this.icon = ivActionBarTitle;
        // The next-button parameter becomes primaryButton and the previous-button parameter
        // becomes secondaryButton.
        this.primaryButton = btnActionBarNext;
        this.secondaryButton = btnActionBarPrevious;
    }
}
