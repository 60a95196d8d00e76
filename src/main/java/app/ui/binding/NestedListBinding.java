/*
 * Holds the list and its empty-state text for a nested list layout; the constructor takes the
 * root, the list, a NestedScrollableHost and the text view from the code that builds it.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.mmoa.ui.widget.NestedScrollableHost;

public final class NestedListBinding {
     public final RecyclerView recyclerView;

     public final TextView emptyText;

     public NestedListBinding(ConstraintLayout root,
          RecyclerView recyclerView, NestedScrollableHost host, TextView emptyText) {
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
      }

}
