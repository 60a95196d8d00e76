/*
 * Holds six views in public final fields that only the constructor sets. The constructor checks
 * nothing and looks nothing up.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_profile_image.xml; ProfileImageActivity looks them up itself.
 */
public final class ActivityProfileImageBinding {
  public final ConstraintLayout root;

  public final MaterialButton btnActionbarBack;

  public final MaterialButton btnSave;

  public final ConstraintLayout clActionbar;

  public final ImageView ivProfile;

  public final TextView tvTitle;

  /**
   * btnActionbarBack and btnSave share a type, so their order matters, and a swap still compiles.
   */
  public ActivityProfileImageBinding(ConstraintLayout root, MaterialButton btnActionbarBack,
      MaterialButton btnSave, ConstraintLayout clActionbar, ImageView ivProfile, TextView tvTitle) {
    this.root = root;
    this.btnActionbarBack = btnActionbarBack;
    this.btnSave = btnSave;
    this.clActionbar = clActionbar;
    this.ivProfile = ivProfile;
    this.tvTitle = tvTitle;
  }
}
