/*
 * Binds one friend row: a RelativeLayout holding a thumbnail, a status icon, name and description
 * texts, a right-hand button and a divider view. bind looks up each view by id and checks it at
 * once, so the first missing view stops the work and later ids are never searched. Only the
 * three-argument inflate exists here, so callers always choose a parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.kakao.mmoa.R;

/**
 * View binding for adapter_friends_item.
 */
public final class AdapterFriendsItemBinding {
    /**
     * These fields carry no nullness annotations, yet bind never stores null into any of them.
     */
    public final RelativeLayout root;
    public final ImageView ivProfileThumbnail;
    public final ImageView ivStatusIcon;
    public final TextView tvProfileName;
    public final TextView tvProfileDesc;
    public final Button tvRightBtn;
    public final View line;

    private AdapterFriendsItemBinding(RelativeLayout root, ImageView ivProfileThumbnail, ImageView ivStatusIcon, TextView tvProfileName, TextView tvProfileDesc, Button tvRightBtn, View line) {
        this.root = root;
        this.ivProfileThumbnail = ivProfileThumbnail;
        this.ivStatusIcon = ivStatusIcon;
        this.tvProfileName = tvProfileName;
        this.tvProfileDesc = tvProfileDesc;
        this.tvRightBtn = tvRightBtn;
        this.line = line;
    }

    /**
     * Returns the same object as the root field.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    public static AdapterFriendsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If a parent is given, it only supplies layout params here. attachToParent true adds the
        // row with addView and then requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_friends_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterFriendsItemBinding bind(View root) {
        // Checks follow the order thumbnail, status icon, name, description, button, line. If both
        // the name and the line are missing, the message names tv_profile_name.
        ImageView ivProfileThumbnail = root.findViewById(R.id.iv_profile_thumbnail);
        if (ivProfileThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_profile_thumbnail));
        }
        ImageView ivStatusIcon = root.findViewById(R.id.iv_status_icon);
        if (ivStatusIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_status_icon));
        }
        TextView tvProfileName = root.findViewById(R.id.tv_profile_name);
        if (tvProfileName == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_profile_name));
        }
        TextView tvProfileDesc = root.findViewById(R.id.tv_profile_desc);
        if (tvProfileDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_profile_desc));
        }
        // The view under tv_right_btn is assigned to a Button, so it must be a Button or a
        // subclass, or the assignment throws ClassCastException.
        Button tvRightBtn = root.findViewById(R.id.tv_right_btn);
        if (tvRightBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_right_btn));
        }
        View line = root.findViewById(R.id.line);
        if (line == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.line));
        }
        // The cast to RelativeLayout comes last, after all six views are found.
        return new AdapterFriendsItemBinding((RelativeLayout) root, ivProfileThumbnail, ivStatusIcon, tvProfileName, tvProfileDesc, tvRightBtn, line);
    }
}
