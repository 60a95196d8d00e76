/*
 * Wraps an already inflated recommended-friend card and exposes its follow button, close button,
 * image, bio and display name. It offers only bind, not inflate. A labeled block makes the first
 * failed lookup jump to a single throw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

/**
 * Views of profile_recommended_friends_item.xml, one recommended friend's card.
 */
public final class ProfileRecommendedFriendsItemBinding {
  public final ConstraintLayout root;

  public final MaterialButton btnFollow;

  public final ImageButton ibClose;

  public final ImageView ivImage;

  public final TextView tvBio;

  public final TextView tvDisplayName;

  private ProfileRecommendedFriendsItemBinding(ConstraintLayout root, MaterialButton btnFollow,
      ImageButton ibClose, ImageView ivImage, TextView tvBio, TextView tvDisplayName) {
    this.root = root;
    this.btnFollow = btnFollow;
    this.ibClose = ibClose;
    this.ivImage = ivImage;
    this.tvBio = tvBio;
    this.tvDisplayName = tvDisplayName;
  }

  public static ProfileRecommendedFriendsItemBinding bind(View rootView) {
    // Holds the ID being looked up at each step, so after a break it names exactly the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching the return inside
    // means all five views were found.
    missingId: {
      id = R.id.btn_follow;
      MaterialButton btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }
      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tv_bio;
      TextView tvBio = rootView.findViewById(id);
      if (tvBio == null) {
        break missingId;
      }
      id = R.id.tv_display_name;
      TextView tvDisplayName = rootView.findViewById(id);
      if (tvDisplayName == null) {
        break missingId;
      }
      return new ProfileRecommendedFriendsItemBinding((ConstraintLayout) rootView, btnFollow,
          ibClose, ivImage, tvBio, tvDisplayName);
    }
    // Runs only after a break. Example: btn_follow and ib_close are found, but iv_image is not; id
    // is then iv_image, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
