/*
 * Passes the given DiffUtil item callback to ListAdapter, which diffs each submitted list;
 * subclasses supply the view holders.
 */
package app.ui.base.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class CommonRecyclerAdapter<Value, VH : RecyclerView.ViewHolder> : ListAdapter<Value, VH> {

    constructor (itemCallback: DiffUtil.ItemCallback<Value>) : super(itemCallback)
}
