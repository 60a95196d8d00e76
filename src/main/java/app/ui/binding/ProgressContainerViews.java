/*
 * Keeps only the main linear layout inside a progress view. The relative layout root and the
 * progress bar are passed in but not stored.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ProgressContainerViews {
    public final LinearLayout container;

    public ProgressContainerViews(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout pvLayMain,
            @NonNull ProgressBar pvPb) {
        this.container = pvLayMain;
    }
}
