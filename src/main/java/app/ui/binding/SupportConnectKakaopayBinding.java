/*
 * Holds ten views of a support screen as typed final fields, set once by the constructor, so the
 * caller must look up every view itself and pass it in. Unlike the schedule bindings, only the
 * constructor parameters carry NonNull markers and the fields do not, so Kotlin callers see the
 * fields as platform types. Nothing here ties a field to a layout id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_support_connect_kakaopay and activity_support_with_kakaopay (the same views).
 */
public final class SupportConnectKakaopayBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnActionbarBack;
    public final MaterialButton btnConfirm;
    public final ConstraintLayout clActionbar;
    public final ConstraintLayout clContent;
    public final TextView tvSupportPayDesc1;
    public final TextView tvSupportPayDesc2;
    public final TextView tvSupportPaySubtitle1;
    public final TextView tvSupportPaySubtitle2;
    public final View vSupportPayDivider;

    /**
     * Stores each argument in its same-named field. Two MaterialButton, three ConstraintLayout and
     * four TextView parameters sit side by side, so argument order alone decides which view lands
     * in which field.
     */
    public SupportConnectKakaopayBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnActionbarBack, @NonNull MaterialButton btnConfirm, @NonNull ConstraintLayout clActionbar, @NonNull ConstraintLayout clContent, @NonNull TextView tvSupportPayDesc1, @NonNull TextView tvSupportPayDesc2, @NonNull TextView tvSupportPaySubtitle1, @NonNull TextView tvSupportPaySubtitle2, @NonNull View vSupportPayDivider) {
        this.root = root;
        this.btnActionbarBack = btnActionbarBack;
        this.btnConfirm = btnConfirm;
        this.clActionbar = clActionbar;
        this.clContent = clContent;
        this.tvSupportPayDesc1 = tvSupportPayDesc1;
        this.tvSupportPayDesc2 = tvSupportPayDesc2;
        this.tvSupportPaySubtitle1 = tvSupportPaySubtitle1;
        this.tvSupportPaySubtitle2 = tvSupportPaySubtitle2;
        this.vSupportPayDivider = vSupportPayDivider;
    }
}
