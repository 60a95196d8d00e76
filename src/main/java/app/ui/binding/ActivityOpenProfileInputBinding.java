/*
 * Holds eight views of the layout as public final fields set once by the constructor. It does no
 * lookup and no null check, so a null argument leaves that field null for the binding's whole
 * life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_open_profile_input.xml; OpenProfileInputActivity looks them up itself.
 */
public final class ActivityOpenProfileInputBinding {
  public final ConstraintLayout root;

  public final MaterialButton btnSave;

  public final ConstraintLayout clCreate;

  public final EditText etOpenProfile;

  public final ImageView ivCreate;

  public final TextView tvCreate;

  public final TextView tvTitle;

  public final View vDivider;

  /**
   * Arguments must follow field order. tvCreate and tvTitle are both TextViews, so swapping them
   * compiles without error.
   */
  public ActivityOpenProfileInputBinding(ConstraintLayout root, MaterialButton btnSave,
      ConstraintLayout clCreate, EditText etOpenProfile, ImageView ivCreate, TextView tvCreate,
      TextView tvTitle, View vDivider) {
    this.root = root;
    this.btnSave = btnSave;
    this.clCreate = clCreate;
    this.etOpenProfile = etOpenProfile;
    this.ivCreate = ivCreate;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }
}
