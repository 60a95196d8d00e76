/*
 * Groups the views of a text-entry form with an action bar as final fields. These are the cancel
 * and apply buttons, an input field, a counter, the title, subtitle and error texts, and a line
 * view. Only pLayTxtContainer is accepted without being kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class FormViews {
    public final ConstraintLayout root;
    public final MaterialButton closeButton;
    public final MaterialButton saveButton;
    public final ConstraintLayout actionBarLayout;
    public final EditText editField;
    public final TextView countText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView footerText;
    public final View separator;

    public FormViews(
            @NonNull ConstraintLayout pView,
            @NonNull MaterialButton pBtnCancel,
            @NonNull MaterialButton pBtnApply,
            @NonNull ConstraintLayout pLayActionbar,
            @NonNull ConstraintLayout pLayTxtContainer,
            @NonNull EditText pEditInput,
            @NonNull TextView pTxtCount,
            @NonNull TextView pTxtSubTitle,
            @NonNull TextView pTxtTitle,
            @NonNull TextView pTxtError,
            @NonNull View pVewTextLine) {
        this.root = pView;
        // The cancel parameter is stored as closeButton and the apply parameter as saveButton.
        this.closeButton = pBtnCancel;
        this.saveButton = pBtnApply;
        this.actionBarLayout = pLayActionbar;
        this.editField = pEditInput;
        this.countText = pTxtCount;
        this.subtitleText = pTxtSubTitle;
        this.titleText = pTxtTitle;
        // footerText refers to the view passed as the error text, and separator refers to the text
        // line view.
        this.footerText = pTxtError;
        this.separator = pVewTextLine;
    }
}
