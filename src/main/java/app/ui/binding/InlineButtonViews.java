/*
 * Keeps one material button, passed as aisfTxtHint1, under the field button. The linear layout
 * root is not kept.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class InlineButtonViews {
    public final MaterialButton button;

    public InlineButtonViews(
            @NonNull LinearLayout root,
            @NonNull MaterialButton aisfTxtHint1) {
        this.button = aisfTxtHint1;
    }
}
