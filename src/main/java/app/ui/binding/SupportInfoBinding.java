/*
 * Holds the eighteen views of an info screen as typed final fields that only the constructor sets,
 * so whoever builds it must look up each view and pass it in order. The content runs as three
 * numbered sections, each with a ConstraintLayout, an ImageView and a subtitle, plus a top image,
 * a title and two buttons. The number suffixes are the only link between a section's fields, since
 * the class neither groups them nor checks that they are related.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_support_info.
 */
public final class SupportInfoBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnActionbarBack;
    public final MaterialButton btnConfirm;
    public final ConstraintLayout clActionbar;
    public final ConstraintLayout clContent;
    /**
     * The three sub-layouts pair with ivSupportInfo1 to 3 and tvSupportInfoSubtitle1 to 3 only by
     * suffix, so code touching one section must use fields with the same number.
     */
    public final ConstraintLayout clSupportInfoSub1;
    public final ConstraintLayout clSupportInfoSub2;
    public final ConstraintLayout clSupportInfoSub3;
    public final ImageView ivSupportInfo1;
    public final ImageView ivSupportInfo2;
    public final ImageView ivSupportInfo3;
    public final ImageView ivTopImage;
    /**
     * Only sections 2 and 3 have a description field; section 1 has a subtitle and an icon alone,
     * so a loop over the three sections cannot index descriptions the way it indexes the others.
     */
    public final TextView tvSupportInfoDesc2;
    public final TextView tvSupportInfoDesc3;
    public final TextView tvSupportInfoSubtitle1;
    public final TextView tvSupportInfoSubtitle2;
    public final TextView tvSupportInfoSubtitle3;
    public final TextView tvSupportInfoTitle;

    /**
     * Copies each argument into its same-named field. Same-typed parameters sit side by side, such
     * as the eight ConstraintLayouts and the six TextViews, so argument order alone decides which
     * view each field holds.
     */
    public SupportInfoBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnActionbarBack, @NonNull MaterialButton btnConfirm, @NonNull ConstraintLayout clActionbar, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSupportInfoSub1, @NonNull ConstraintLayout clSupportInfoSub2, @NonNull ConstraintLayout clSupportInfoSub3, @NonNull ImageView ivSupportInfo1, @NonNull ImageView ivSupportInfo2, @NonNull ImageView ivSupportInfo3, @NonNull ImageView ivTopImage, @NonNull TextView tvSupportInfoDesc2, @NonNull TextView tvSupportInfoDesc3, @NonNull TextView tvSupportInfoSubtitle1, @NonNull TextView tvSupportInfoSubtitle2, @NonNull TextView tvSupportInfoSubtitle3, @NonNull TextView tvSupportInfoTitle) {
        this.root = root;
        this.btnActionbarBack = btnActionbarBack;
        this.btnConfirm = btnConfirm;
        this.clActionbar = clActionbar;
        this.clContent = clContent;
        this.clSupportInfoSub1 = clSupportInfoSub1;
        this.clSupportInfoSub2 = clSupportInfoSub2;
        this.clSupportInfoSub3 = clSupportInfoSub3;
        this.ivSupportInfo1 = ivSupportInfo1;
        this.ivSupportInfo2 = ivSupportInfo2;
        this.ivSupportInfo3 = ivSupportInfo3;
        this.ivTopImage = ivTopImage;
        this.tvSupportInfoDesc2 = tvSupportInfoDesc2;
        this.tvSupportInfoDesc3 = tvSupportInfoDesc3;
        this.tvSupportInfoSubtitle1 = tvSupportInfoSubtitle1;
        this.tvSupportInfoSubtitle2 = tvSupportInfoSubtitle2;
        this.tvSupportInfoSubtitle3 = tvSupportInfoSubtitle3;
        this.tvSupportInfoTitle = tvSupportInfoTitle;
    }
}
