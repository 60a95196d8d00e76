/*
 * Inflates or wraps a room-list topic chip and exposes its icon text and topic text. inflate hands
 * off to bind, which looks up tv_topic_icon before tv_topic and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.kakao.mmoa.R;

/**
 * View binding for room_list_topic.
 */
public final class RoomListTopicBinding {
    public final LinearLayout root;
    public final TextView tvTopicIcon;
    public final TextView tvTopic;

    private RoomListTopicBinding(LinearLayout root, TextView tvTopicIcon, TextView tvTopic) {
        this.root = root;
        this.tvTopicIcon = tvTopicIcon;
        this.tvTopic = tvTopic;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RoomListTopicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand; a non-null parent is needed when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.room_list_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both views are TextView, so the order of the two lookups decides which field gets which; the
     * fields follow the IDs, not the argument types.
     */
    public static RoomListTopicBinding bind(View root) {
        TextView tvTopicIcon = root.findViewById(R.id.tv_topic_icon);
        if (tvTopicIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_topic_icon));
        }
        TextView tvTopic = root.findViewById(R.id.tv_topic);
        if (tvTopic == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_topic));
        }
        return new RoomListTopicBinding((LinearLayout) root, tvTopicIcon, tvTopic);
    }
}
