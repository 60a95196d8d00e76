/*
 * Reacts to a position change in the search keyword history. It takes the Integer position from
 * the LiveData value and scans the child views of the search list in order. At the first child
 * whose holder is a HistoryViewHolder, it tells that row's nested SearchHistoryAdapter about one
 * item inserted (id 0) or removed (id 1) at that position, then stops. If no history row is among
 * the children, nothing is notified.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.search.SearchFragment;
import app.search.RecommendFriendAdapter;
import app.search.SearchHistoryAdapter;

/**
 * Receives an adapter position as an Integer. id 0 reports one keyword inserted there and id 1
 * one removed.
 */
public final class RecyclerPositionObserver<T> implements androidx.lifecycle.Observer<Object> {
    public final int id;
    public final Object target;

    public RecyclerPositionObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        // The child index starts at 0 and is shared by both branches.
        int i2 = 0;
        if (i == 0) {
            Integer num2 = (Integer) obj;
            ViewGroup lvList = ((SearchFragment) this.target).getBinding().list;
            int childCount = lvList.getChildCount();
            while (true) {
                // The loop ends here when no child holds a history row.
                if (i2 >= childCount) {
                    return;
                }
                View childAt = lvList.getChildAt(i2);
                // The holder lookup needs binding.list to be a RecyclerView; the child comes from
                // the same list.
                RecyclerView.ViewHolder viewHolder = ((SearchFragment) this.target).getBinding().list.getChildViewHolder(childAt);
                if (viewHolder instanceof RecommendFriendAdapter.HistoryViewHolder) {
                    SearchHistoryAdapter adapter = ((RecommendFriendAdapter.HistoryViewHolder) viewHolder).getAdapter();
                    // One item inserted at the given position, so with position 2 the items from 2
                    // onward move down by one.
                    adapter.notifyItemRangeInserted(num2.intValue(), 1);
                    // Returning after the first match means only one history adapter is notified.
                    return;
                }
                i2++;
            }
        } else if (i == 1) {
            Integer num3 = (Integer) obj;
            ViewGroup lvList2 = ((SearchFragment) this.target).getBinding().list;
            int childCount2 = lvList2.getChildCount();
            while (true) {
                if (i2 >= childCount2) {
                    return;
                }
                View childAt2 = lvList2.getChildAt(i2);
                RecyclerView.ViewHolder viewHolder2 = ((SearchFragment) this.target).getBinding().list.getChildViewHolder(childAt2);
                if (viewHolder2 instanceof RecommendFriendAdapter.HistoryViewHolder) {
                    SearchHistoryAdapter adapter2 = ((RecommendFriendAdapter.HistoryViewHolder) viewHolder2).getAdapter();
                    // Mirror of insert: with position 2 the item there is removed and the later
                    // items move up by one.
                    adapter2.notifyItemRangeRemoved(num3.intValue(), 1);
                    return;
                }
                i2++;
            }
        } else {
            // Any id other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
