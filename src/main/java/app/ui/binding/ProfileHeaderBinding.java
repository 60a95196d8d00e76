/*
 * Binds a small profile header. bind looks up a follow button, a profile image and three texts
 * under a ConstraintLayout root, and stops at the first one that is absent, naming it in a
 * NullPointerException. Otherwise it passes the root and all five views to the constructor, which
 * stores each of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

public final class ProfileHeaderBinding {
  public final ConstraintLayout root;

  public final MaterialButton followButton;

  public final ImageView profileImage;

  public final TextView bioText;

  public final TextView displayNameText;

  public final TextView userNameText;

  /**
   * The displayName and userName parameters fill displayNameText and userNameText. Order matters
   * because the last three arguments are all TextViews.
   */
  public ProfileHeaderBinding(ConstraintLayout root,
      MaterialButton followButton,
      ImageView profileImage,
      TextView bioText,
      TextView displayName,
      TextView userName) {
    this.root = root;
    this.followButton = followButton;
    this.profileImage = profileImage;
    this.bioText = bioText;
    this.displayNameText = displayName;
    this.userNameText = userName;
  }

  public static ProfileHeaderBinding bind(View root) {
    int id;
    // Same labeled-block pattern as ProfileFullViewBinding.bind: id holds the id being tried when
    // a break leaves the block, and that id is the one reported below.
    missingId: {
      id = R.id.btn_follow;
      MaterialButton followButton = (MaterialButton) root.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      ImageView profileImage = (ImageView) root.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView bioText = (TextView) root.findViewById(id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView displayNameText = (TextView) root.findViewById(id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = (TextView) root.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout. It runs
      // only after all five lookups have succeeded.
      return new ProfileHeaderBinding((ConstraintLayout) root, followButton, profileImage, bioText,
          displayNameText, userNameText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
