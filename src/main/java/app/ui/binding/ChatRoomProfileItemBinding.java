/*
 * Inflates the chat room profile item layout and gathers its views into final fields, failing fast
 * if any required view is absent. inflate looks up each ID in turn inside a labeled block. The
 * first miss breaks out to a NullPointerException that names that ID. The binding is built only
 * when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.mmoa.R;
import com.kakao.mmoa.ui.widget.SquaredRelativeLayout;

public final class ChatRoomProfileItemBinding {
     public final RelativeLayout rootLayout;

     public final ImageView checkedIcon;

     public final ImageView onlineIcon;

     public final ImageView profileBorder;

     public final TextView profileName;

     public final ImageView profileThumbnail;

     public ChatRoomProfileItemBinding(RelativeLayout rootLayout, ImageView checkedIcon,
          ImageView onlineIcon, ImageView profileBorder, TextView profileName,
          ImageView profileThumbnail, RelativeLayout root,
          SquaredRelativeLayout thumbnailLayout) {
        this.rootLayout = rootLayout;

        this.checkedIcon = checkedIcon;

        this.onlineIcon = onlineIcon;

        this.profileBorder = profileBorder;

        this.profileName = profileName;

        this.profileThumbnail = profileThumbnail;

      }

    public static ChatRoomProfileItemBinding inflate(
          LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no parent layout params and is
        // not attached, so the caller must add it to a parent.
        View root = inflater.inflate(R.layout.adapter_chat_room_profile_item, null, false);
        // id is reassigned before each lookup, so after a break it still holds the ID that failed;
        // for example, if profile_name is missing, the message names R.id.profile_name.
        int id;
        missingId: {
          id = R.id.checked_icon;
          ImageView checkedIcon = (ImageView) root.findViewById(id);
          if (checkedIcon == null) {
            break missingId;
          }

          id = R.id.online_icon;
          ImageView onlineIcon = (ImageView) root.findViewById(id);
          if (onlineIcon == null) {
            break missingId;
          }

          id = R.id.profile_border;
          ImageView profileBorder = (ImageView) root.findViewById(id);
          if (profileBorder == null) {
            break missingId;
          }

          id = R.id.profile_name;
          TextView profileName = (TextView) root.findViewById(id);
          if (profileName == null) {
            break missingId;
          }

          id = R.id.profile_thumbnail;
          ImageView profileThumbnail = (ImageView) root.findViewById(id);
          if (profileThumbnail == null) {
            break missingId;
          }

          // The cast assumes the layout's root element is a RelativeLayout; otherwise it throws a
          // ClassCastException.
          RelativeLayout relativeLayout = (RelativeLayout) root;

          id = R.id.rl_profile_thumbnail_layout;
          SquaredRelativeLayout rlProfileThumbnailLayout = (SquaredRelativeLayout) root.findViewById(id);
          if (rlProfileThumbnailLayout == null) {
            break missingId;
          }

          // The same root view fills both the rootLayout and root parameters.
          return new ChatRoomProfileItemBinding(relativeLayout, checkedIcon, onlineIcon,
              profileBorder, profileName, profileThumbnail, relativeLayout,
              rlProfileThumbnailLayout);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

}
