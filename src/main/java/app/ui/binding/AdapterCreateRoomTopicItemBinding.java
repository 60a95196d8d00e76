/*
 * Binds one topic tile. It inflates or accepts a FrameLayout root, looks up the tile's selection
 * image, icon text and title text by id, and returns them together or throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kakao.mmoa.R;

/**
 * View binding of adapter_create_room_topic_item, one topic tile of the topic grid.
 */
public final class AdapterCreateRoomTopicItemBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ImageView ivTopicIconSelect;
    @NonNull public final TextView tvTopicIcon;
    @NonNull public final TextView tvTopicTitle;

    /**
     * This constructor is public, so callers can build a binding from views they already hold. It
     * stores the views as given, without any lookup or check.
     */
    public AdapterCreateRoomTopicItemBinding(@NonNull FrameLayout root, @NonNull ImageView ivTopicIconSelect, @NonNull TextView tvTopicIcon, @NonNull TextView tvTopicTitle) {
        this.root = root;
        this.ivTopicIconSelect = ivTopicIconSelect;
        this.tvTopicIcon = tvTopicIcon;
        this.tvTopicTitle = tvTopicTitle;
    }

    @NonNull
    public static AdapterCreateRoomTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterCreateRoomTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater resolve the root's layout params against it, while
        // false keeps attaching under this method's control. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.adapter_create_room_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterCreateRoomTopicItemBinding bind(@NonNull View rootView) {
        // All three lookups run before any check, so every id is searched even when an earlier
        // view is absent.
        ImageView ivTopicIconSelect = rootView.findViewById(R.id.iv_topic_icon_select);
        TextView tvTopicIcon = rootView.findViewById(R.id.tv_topic_icon);
        TextView tvTopicTitle = rootView.findViewById(R.id.tv_topic_title);
        // The chained conditions pick the first null in declaration order, and 0, which is never a
        // valid resource id, means all views were found. With only tvTopicIcon and tvTopicTitle
        // absent, the result is R.id.tv_topic_icon.
        int missingId = ivTopicIconSelect == null ? R.id.iv_topic_icon_select : tvTopicIcon == null ? R.id.tv_topic_icon : tvTopicTitle == null ? R.id.tv_topic_title : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        }
        return new AdapterCreateRoomTopicItemBinding((FrameLayout) rootView, ivTopicIconSelect, tvTopicIcon, tvTopicTitle);
    }
}
