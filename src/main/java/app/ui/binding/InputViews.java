/*
 * Collects an input form's root, submit button, edit field and one message text view.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class InputViews {
    public final ConstraintLayout root;
    public final MaterialButton submitButton;
    public final EditText inputField;
    public final TextView hintText;

    public InputViews(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton siBtn,
            @NonNull EditText siEditText,
            @NonNull TextView siTxtPwError,
            @NonNull TextView siTxtForgot) {
        this.root = root;
        this.submitButton = siBtn;
        this.inputField = siEditText;
        // hintText is filled from the password error view. The forgot text view passed last is not
        // stored anywhere.
        this.hintText = siTxtPwError;
    }
}
