/*
 * Holds the twenty-four views of a settings screen as typed final fields that only the constructor
 * sets, so the caller looks up every view and passes it in parameter order. Nine ConstraintLayout
 * fields besides the root and the action bar make up the screen's rows and blocks, and each one is
 * a separate field that the caller shows, hides or clicks on its own. The class holds no state
 * beyond these references and enforces no relation between them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_support_setting.
 */
public final class SupportSettingBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnActionbarBack;
    /**
     * Despite the btn prefix this is an ImageView, not a MaterialButton as btnActionbarBack is, so
     * button-only calls such as setting an icon or stroke do not apply.
     */
    public final ImageView btnInfo;
    public final ConstraintLayout clActionbar;
    public final ConstraintLayout clForSupportAvailable;
    public final ConstraintLayout clSupportGoInfo;
    public final ConstraintLayout clSupportHistory;
    public final ConstraintLayout clSupportKakakopay;
    public final ConstraintLayout clSupportKakakopayForceConnect;
    public final ConstraintLayout clSupportSeeMore;
    public final ConstraintLayout clSupportSettingTitle;
    /**
     * The Active and Deactive layouts are two distinct fields, so switching between them means
     * setting the visibility of each one.
     */
    public final ConstraintLayout clSupportSupportForceActive;
    public final ConstraintLayout clSupportSupportForceDeactive;
    /**
     * divider2 is a plain View while llDivider2 is a LinearLayout, so the two fields with similar
     * names take different calls.
     */
    public final View divider2;
    /**
     * An ImageView has no checked state of its own, so any on or off look this toggle shows must
     * be set by the caller, for example through isSelected or a new drawable.
     */
    public final ImageView ivKakaopayToggle;
    public final LinearLayout llDivider2;
    public final TextView tvSupportAvailable;
    public final TextView tvTitleSupportDesc;
    public final TextView tvTitleSupportDisable;
    public final TextView tvTitleSupportHistory;
    public final TextView tvTitleSupportKakaopay;
    public final TextView tvTitleSupportKakaopayForceConnect;
    public final TextView tvTitleSupportSetting;
    public final TextView tvTitleSupportSupportable;

    /**
     * Assigns each argument to the field of the same name. Nine ConstraintLayouts and eight
     * TextViews are passed in a row, so swapping two of them compiles but binds the wrong views.
     */
    public SupportSettingBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnActionbarBack, @NonNull ImageView btnInfo, @NonNull ConstraintLayout clActionbar, @NonNull ConstraintLayout clForSupportAvailable, @NonNull ConstraintLayout clSupportGoInfo, @NonNull ConstraintLayout clSupportHistory, @NonNull ConstraintLayout clSupportKakakopay, @NonNull ConstraintLayout clSupportKakakopayForceConnect, @NonNull ConstraintLayout clSupportSeeMore, @NonNull ConstraintLayout clSupportSettingTitle, @NonNull ConstraintLayout clSupportSupportForceActive, @NonNull ConstraintLayout clSupportSupportForceDeactive, @NonNull View divider2, @NonNull ImageView ivKakaopayToggle, @NonNull LinearLayout llDivider2, @NonNull TextView tvSupportAvailable, @NonNull TextView tvTitleSupportDesc, @NonNull TextView tvTitleSupportDisable, @NonNull TextView tvTitleSupportHistory, @NonNull TextView tvTitleSupportKakaopay, @NonNull TextView tvTitleSupportKakaopayForceConnect, @NonNull TextView tvTitleSupportSetting, @NonNull TextView tvTitleSupportSupportable) {
        this.root = root;
        this.btnActionbarBack = btnActionbarBack;
        this.btnInfo = btnInfo;
        this.clActionbar = clActionbar;
        this.clForSupportAvailable = clForSupportAvailable;
        this.clSupportGoInfo = clSupportGoInfo;
        this.clSupportHistory = clSupportHistory;
        this.clSupportKakakopay = clSupportKakakopay;
        this.clSupportKakakopayForceConnect = clSupportKakakopayForceConnect;
        this.clSupportSeeMore = clSupportSeeMore;
        this.clSupportSettingTitle = clSupportSettingTitle;
        this.clSupportSupportForceActive = clSupportSupportForceActive;
        this.clSupportSupportForceDeactive = clSupportSupportForceDeactive;
        this.divider2 = divider2;
        this.ivKakaopayToggle = ivKakaopayToggle;
        this.llDivider2 = llDivider2;
        this.tvSupportAvailable = tvSupportAvailable;
        this.tvTitleSupportDesc = tvTitleSupportDesc;
        this.tvTitleSupportDisable = tvTitleSupportDisable;
        this.tvTitleSupportHistory = tvTitleSupportHistory;
        this.tvTitleSupportKakaopay = tvTitleSupportKakaopay;
        this.tvTitleSupportKakaopayForceConnect = tvTitleSupportKakaopayForceConnect;
        this.tvTitleSupportSetting = tvTitleSupportSetting;
        this.tvTitleSupportSupportable = tvTitleSupportSupportable;
    }
}
