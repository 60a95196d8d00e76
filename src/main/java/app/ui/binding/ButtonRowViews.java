/*
 * Exposes only the send button of a row. The root layout, text container and change label are
 * constructor arguments only, so none of them can be reached afterward.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowViews {
    public final MaterialButton button;

    public ButtonRowViews(
            @NonNull LinearLayout root,
            @NonNull MaterialButton aisfsiBtnSend,
            @NonNull LinearLayout aisfsiLayTextContainer,
            @NonNull TextView aisfsiTxtChange) {
        this.button = aisfsiBtnSend;
    }
}
