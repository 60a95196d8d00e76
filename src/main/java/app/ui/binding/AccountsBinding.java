/*
 * Holds twenty-five views as public final fields, so the code that drives the screen reaches each
 * view by name instead of by lookup. Unlike the bindings that have a bind method, this one looks
 * nothing up. Whoever builds it must find each view in the inflated tree and pass it to the
 * constructor, which only stores it. The fields never change after construction, so a binding
 * stays tied to one view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_accounts.
 */
public final class AccountsBinding {
    /**
     * Expected to be the outermost view of the layout; nothing here checks that the other views
     * lie inside it.
     */
    public final ConstraintLayout root;
    /**
     * Four MaterialButtons follow. They share a type, so passing two of them in each other's
     * constructor slots still compiles but binds each field to the wrong button.
     */
    public final MaterialButton btnActionbarBack;
    public final MaterialButton btnInstagramConnect;
    public final MaterialButton btnOpenProfileConnect;
    public final MaterialButton btnWebsiteConnect;
    public final ConstraintLayout clActionbar;
    public final ConstraintLayout clInstagram;
    public final ConstraintLayout clMyAccount;
    public final ConstraintLayout clOpenProfile;
    public final ConstraintLayout clWebsite;
    public final View divider;
    public final View divider2;
    public final LinearLayout llDivider;
    public final LinearLayout llDivider2;
    /**
     * Eleven TextViews follow, the largest run of same-typed slots, so their constructor order is
     * the easiest to get wrong.
     */
    public final TextView tvMyAccount;
    public final TextView tvOpenProfile;
    public final TextView tvTitleAccounts;
    public final TextView tvTitleGeneral;
    public final TextView tvTitleInstagram;
    public final TextView tvTitleLogout;
    public final TextView tvTitleMyAccount;
    public final TextView tvTitleOpenProfile;
    public final TextView tvTitleQuit;
    public final TextView tvTitleWebsite;
    public final TextView tvWebsite;

    public AccountsBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnActionbarBack, @NonNull MaterialButton btnInstagramConnect, @NonNull MaterialButton btnOpenProfileConnect, @NonNull MaterialButton btnWebsiteConnect, @NonNull ConstraintLayout clActionbar, @NonNull ConstraintLayout clInstagram, @NonNull ConstraintLayout clMyAccount, @NonNull ConstraintLayout clOpenProfile, @NonNull ConstraintLayout clWebsite, @NonNull View divider, @NonNull View divider2, @NonNull LinearLayout llDivider, @NonNull LinearLayout llDivider2, @NonNull TextView tvMyAccount, @NonNull TextView tvOpenProfile, @NonNull TextView tvTitleAccounts, @NonNull TextView tvTitleGeneral, @NonNull TextView tvTitleInstagram, @NonNull TextView tvTitleLogout, @NonNull TextView tvTitleMyAccount, @NonNull TextView tvTitleOpenProfile, @NonNull TextView tvTitleQuit, @NonNull TextView tvTitleWebsite, @NonNull TextView tvWebsite) {
        this.root = root;
        this.btnActionbarBack = btnActionbarBack;
        this.btnInstagramConnect = btnInstagramConnect;
        this.btnOpenProfileConnect = btnOpenProfileConnect;
        this.btnWebsiteConnect = btnWebsiteConnect;
        this.clActionbar = clActionbar;
        this.clInstagram = clInstagram;
        this.clMyAccount = clMyAccount;
        this.clOpenProfile = clOpenProfile;
        this.clWebsite = clWebsite;
        this.divider = divider;
        this.divider2 = divider2;
        this.llDivider = llDivider;
        this.llDivider2 = llDivider2;
        this.tvMyAccount = tvMyAccount;
        this.tvOpenProfile = tvOpenProfile;
        this.tvTitleAccounts = tvTitleAccounts;
        this.tvTitleGeneral = tvTitleGeneral;
        this.tvTitleInstagram = tvTitleInstagram;
        this.tvTitleLogout = tvTitleLogout;
        this.tvTitleMyAccount = tvTitleMyAccount;
        this.tvTitleOpenProfile = tvTitleOpenProfile;
        this.tvTitleQuit = tvTitleQuit;
        this.tvTitleWebsite = tvTitleWebsite;
        this.tvWebsite = tvWebsite;
    }
}
