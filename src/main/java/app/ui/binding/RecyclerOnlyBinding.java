/*
 * Holds a single RecyclerView from a ConstraintLayout-rooted layout. The root argument is not
 * kept.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyBinding {
  public final RecyclerView recyclerView;

  public RecyclerOnlyBinding(ConstraintLayout root, RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
