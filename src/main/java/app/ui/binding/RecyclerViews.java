/*
 * Holds a recycler list and the text view given as the empty text. The relative layout root is not
 * stored.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViews {
    public final RecyclerView list;
    public final TextView emptyText;

    public RecyclerViews(
            @NonNull RelativeLayout root,
            @NonNull RecyclerView rcvRecyclerView,
            @NonNull TextView rcvTxtEmpty) {
        this.list = rcvRecyclerView;
        this.emptyText = rcvTxtEmpty;
    }
}
