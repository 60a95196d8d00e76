/*
 * Holds one text view, the error one. The second argument is kept and the first is dropped.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class MessageViews {
    public final TextView text;

    public MessageViews(
            @NonNull TextView aisfTxtBelow,
            @NonNull TextView aisfTxtError) {
        this.text = aisfTxtError;
    }
}
