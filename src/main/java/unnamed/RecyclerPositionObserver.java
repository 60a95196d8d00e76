package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.search.SearchFragment;
import app.search.HistoryViewHolder;

/**
 * Receives an adapter position as an Integer. id 0 passes it to a_4.e(position, 1) and id 1 to
 * a_4.f(position, 1).
 */
public final class RecyclerPositionObserver<T> implements a1.q.f0 {
    public final int id;
    public final Object target;

    public RecyclerPositionObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // a1.q.f0
    public final void a(Object obj) {
        int i = this.id;
        int i2 = 0;
        if (i == 0) {
            Integer num2 = (Integer) obj;
            ViewGroup lvList = SearchFragment.requireBinding((SearchFragment) this.target).lvList;
            int childCount = lvList.getChildCount();
            // Scans the attached children of lvList for the first HistoryViewHolder. Only that
            // holder's adapter is told, then the scan stops. If none is attached, the value is
            // ignored.
            while (true) {
                if (i2 >= childCount) {
                    return;
                }
                View childAt = lvList.getChildAt(i2);
                RecyclerView.c0 viewHolder = SearchFragment.requireBinding((SearchFragment) this.target).lvList.K(childAt);
                if (viewHolder instanceof HistoryViewHolder) {
                    RecyclerView.e adapter = ((HistoryViewHolder) viewHolder).adapter;
                    // A null value throws here on unboxing, which only happens once a
                    // HistoryViewHolder has been found.
                    adapter.a_4.e(num2.intValue(), 1);
                    return;
                }
                i2++;
            }
        } else if (i == 1) {
            Integer num3 = (Integer) obj;
            ViewGroup lvList2 = SearchFragment.requireBinding((SearchFragment) this.target).lvList;
            int childCount2 = lvList2.getChildCount();
            while (true) {
                if (i2 >= childCount2) {
                    return;
                }
                View childAt2 = lvList2.getChildAt(i2);
                RecyclerView.c0 viewHolder2 = SearchFragment.requireBinding((SearchFragment) this.target).lvList.K(childAt2);
                if (viewHolder2 instanceof HistoryViewHolder) {
                    RecyclerView.e adapter2 = ((HistoryViewHolder) viewHolder2).adapter;
                    adapter2.a_4.f(num3.intValue(), 1);
                    return;
                }
                i2++;
            }
        } else {
            throw null;
        }
    }
}
