/*
 * Inflates or wraps the welcome list's "more" item and exposes its button. bind throws
 * NullPointerException naming btn_more if that view is absent, so a returned binding always holds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kakao.mmoa.R;

/**
 * View binding for item_welcome_more_item.
 */
public final class ItemWelcomeMoreItemBinding {
    public final FrameLayout root;
    /**
     * Typed as plain View, so any view type under btn_more is accepted; callers can set click
     * listeners without a cast.
     */
    public final View btnMore;

    private ItemWelcomeMoreItemBinding(FrameLayout root, View btnMore) {
        this.root = root;
        this.btnMore = btnMore;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemWelcomeMoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to the parent by hand; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_welcome_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWelcomeMoreItemBinding bind(View root) {
        View btnMore = root.findViewById(R.id.btn_more);
        if (btnMore == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btn_more));
        }
        return new ItemWelcomeMoreItemBinding((FrameLayout) root, btnMore);
    }
}
