/*
 * Inflates or wraps the room-list fragment layout and exposes the search button, the notification
 * button and its new-item badge. inflate hands off to bind, which looks each view up in turn and
 * throws on the first one missing, so a returned binding has all three views non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.kakao.mmoa.R;

/**
 * View binding for fragment_room_list.
 */
public final class FragmentRoomListBinding {
    public final RelativeLayout root;
    public final ImageView ibSearch;
    public final FrameLayout btnNoti;
    /**
     * Typed only as View, so callers can change its visibility but need a cast for anything
     * image-specific.
     */
    public final View ivNotiNewBadge;

    private FragmentRoomListBinding(RelativeLayout root, ImageView ibSearch, FrameLayout btnNoti, View ivNotiNewBadge) {
        this.root = root;
        this.ibSearch = ibSearch;
        this.btnNoti = btnNoti;
        this.ivNotiNewBadge = ivNotiNewBadge;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentRoomListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand when asked; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_room_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order: ib_search, then btn_noti, then iv_noti_new_badge. If several are
     * missing, the exception names only the first. The root must be a RelativeLayout or the final
     * cast throws.
     */
    public static FragmentRoomListBinding bind(View root) {
        ImageView ibSearch = root.findViewById(R.id.ib_search);
        if (ibSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ib_search));
        }
        FrameLayout btnNoti = root.findViewById(R.id.btn_noti);
        if (btnNoti == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btn_noti));
        }
        View ivNotiNewBadge = root.findViewById(R.id.iv_noti_new_badge);
        if (ivNotiNewBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_noti_new_badge));
        }
        return new FragmentRoomListBinding((RelativeLayout) root, ibSearch, btnNoti, ivNotiNewBadge);
    }
}
