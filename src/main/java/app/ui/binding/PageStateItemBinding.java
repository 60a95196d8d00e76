/*
 * Inflates or wraps the paging footer item and exposes its progress container. inflate goes
 * through bind, which throws NullPointerException naming ll_progress if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kakao.mmoa.R;

/**
 * View binding for page_state_item (the paging footer).
 */
public final class PageStateItemBinding {
    public final FrameLayout root;
    public final LinearLayout llProgress;

    private PageStateItemBinding(FrameLayout root, LinearLayout llProgress) {
        this.root = root;
        this.llProgress = llProgress;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static PageStateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand; a non-null parent is needed when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.page_state_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageStateItemBinding bind(View root) {
        LinearLayout llProgress = root.findViewById(R.id.ll_progress);
        if (llProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_progress));
        }
        // The root must be a FrameLayout for this cast; a layout with another root type throws
        // ClassCastException.
        return new PageStateItemBinding((FrameLayout) root, llProgress);
    }
}
