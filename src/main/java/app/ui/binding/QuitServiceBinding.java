/*
 * Holds the views of the quit-service screen, stored once through the constructor from views the
 * caller has found; no lookup happens here.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_quit_service.
 */
public final class QuitServiceBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnActionbarBack;
    public final MaterialButton btnBack;
    public final MaterialButton btnQuit;
    public final AppCompatCheckBox cbQuit;
    public final ConstraintLayout clActionbar;
    public final TextView tvDescQuit;
    public final TextView tvTitleQuit;

    /**
     * The three MaterialButton parameters (btnActionbarBack, btnBack, btnQuit) share a type, as do
     * the two ConstraintLayout ones, so only the caller keeps their order right.
     */
    public QuitServiceBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnActionbarBack, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnQuit, @NonNull AppCompatCheckBox cbQuit, @NonNull ConstraintLayout clActionbar, @NonNull TextView tvDescQuit, @NonNull TextView tvTitleQuit) {
        this.root = root;
        this.btnActionbarBack = btnActionbarBack;
        this.btnBack = btnBack;
        this.btnQuit = btnQuit;
        this.cbQuit = cbQuit;
        this.clActionbar = clActionbar;
        this.tvDescQuit = tvDescQuit;
        this.tvTitleQuit = tvTitleQuit;
    }
}
