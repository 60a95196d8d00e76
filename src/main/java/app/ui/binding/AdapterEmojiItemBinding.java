/*
 * Binds one emoji cell: a FrameLayout root with a single text view, looked up by id through req.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.mmoa.R;

/** View binding for layout/adapter_emoji_item.xml, in the shape the Android build generates. */
public final class AdapterEmojiItemBinding {
    @NonNull public final android.widget.FrameLayout root;
    @NonNull public final android.widget.TextView tvEmoji;

    private AdapterEmojiItemBinding(@NonNull android.widget.FrameLayout root, @NonNull android.widget.TextView tvEmoji) {
        this.root = root;
        this.tvEmoji = tvEmoji;
    }

    /**
     * Returns the same object as the public root field.
     */
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterEmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true. In that case addView
        // is called, and a null parent would fail there.
        View root = inflater.inflate(R.layout.adapter_emoji_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterEmojiItemBinding bind(@NonNull View rootView) {
        // Arguments evaluate left to right, so a root that is not a FrameLayout fails with
        // ClassCastException before the text view is searched. req must then find a TextView under
        // tv_emoji.
        return new AdapterEmojiItemBinding((android.widget.FrameLayout) rootView,
                req(rootView, R.id.tv_emoji));
    }

    /**
     * Generic lookup used by bind. The result is cast to the expected type at the call site, and
     * an absent id throws NullPointerException with the resource name.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
