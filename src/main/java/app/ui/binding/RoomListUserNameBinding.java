/*
 * Inflates or wraps a room-list user-name item whose root is itself a TextView, and exposes the
 * text view found under tv_user.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.kakao.mmoa.R;

/**
 * View binding for room_list_user_name.
 */
public final class RoomListUserNameBinding {
    public final TextView root;
    public final TextView tvUser;

    private RoomListUserNameBinding(TextView root, TextView tvUser) {
        this.root = root;
        this.tvUser = tvUser;
    }

    public TextView getRoot() {
        return root;
    }

    public static RoomListUserNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.room_list_user_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If tv_user is the ID of the root itself, findViewById returns the root, so root and tvUser
     * are then the same view.
     */
    public static RoomListUserNameBinding bind(View root) {
        TextView tvUser = root.findViewById(R.id.tv_user);
        if (tvUser == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_user));
        }
        return new RoomListUserNameBinding((TextView) root, tvUser);
    }
}
