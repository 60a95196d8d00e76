/*
 * Inflates or wraps a welcome-list image item and exposes its one profile image. inflate always
 * goes through bind, which throws NullPointerException naming iv_profile when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.kakao.mmoa.R;

/**
 * View binding for item_welcome_image_item.
 */
public final class ItemWelcomeImageItemBinding {
    public final FrameLayout root;
    public final ImageView ivProfile;

    private ItemWelcomeImageItemBinding(FrameLayout root, ImageView ivProfile) {
        this.root = root;
        this.ivProfile = ivProfile;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemWelcomeImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating without it; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_welcome_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWelcomeImageItemBinding bind(View root) {
        ImageView ivProfile = root.findViewById(R.id.iv_profile);
        if (ivProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_profile));
        }
        // The root view must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemWelcomeImageItemBinding((FrameLayout) root, ivProfile);
    }
}
