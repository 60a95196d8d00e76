/*
 * Forwards a click on a search history row to the adapter's HistoryListener with the row's
 * keyword. Kind 0 calls onKeywordSelected and kind 1 calls onKeywordSubmitted. Any other kind
 * throws NullPointerException. The listener is fetched through the view holder's adapter at click
 * time, and a null listener turns the click into a no-op.
 */
package unnamed;

import android.view.View;

import app.search.SearchHistoryAdapter;

public final class SearchKeywordClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            SearchHistoryAdapter.HistoryListener currentListener = ((SearchHistoryAdapter.HistoryItemViewHolder) owner).getAdapter().getListener();
            if (currentListener != null) {
                currentListener.onKeywordSubmitted((String) payload);
            }
            return;
        }

        SearchHistoryAdapter.HistoryListener currentListener = ((SearchHistoryAdapter.HistoryItemViewHolder) owner).getAdapter().getListener();
        if (currentListener != null) {
            currentListener.onKeywordSelected((String) payload);
        }
    }

    public SearchKeywordClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
