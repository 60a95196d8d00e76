/*
 * Holds the views of one search-history list row, set once through the constructor from views the
 * caller finds.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of adapter_search_history_item; HistoryItemBinder looks them up.
 */
public final class HistoryItemBinding {
    public final RelativeLayout root;
    public final ImageView ivHistoryDelete;
    public final RelativeLayout rlHistoryItem;
    public final TextView tvHistoryTitle;

    /**
     * root and rlHistoryItem are both RelativeLayout, so a swap of those two arguments goes
     * undetected here.
     */
    public HistoryItemBinding(RelativeLayout root, ImageView ivHistoryDelete, RelativeLayout rlHistoryItem,
            TextView tvHistoryTitle) {
        this.root = root;
        this.ivHistoryDelete = ivHistoryDelete;
        this.rlHistoryItem = rlHistoryItem;
        this.tvHistoryTitle = tvHistoryTitle;
    }
}
