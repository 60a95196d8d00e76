/*
 * Inflates or wraps a room-list profile-image item and exposes its image view. bind throws
 * NullPointerException naming iv_profile_image if that view is absent, so a returned binding
 * always holds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.kakao.mmoa.R;

/**
 * View binding for room_list_user_profile_image.
 */
public final class RoomListUserProfileImageBinding {
    public final FrameLayout root;
    public final ImageView ivProfileImage;

    private RoomListUserProfileImageBinding(FrameLayout root, ImageView ivProfileImage) {
        this.root = root;
        this.ivProfileImage = ivProfileImage;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static RoomListUserProfileImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to the parent by hand; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.room_list_user_profile_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomListUserProfileImageBinding bind(View root) {
        ImageView ivProfileImage = root.findViewById(R.id.iv_profile_image);
        if (ivProfileImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_profile_image));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup
        // has succeeded.
        return new RoomListUserProfileImageBinding((FrameLayout) root, ivProfileImage);
    }
}
