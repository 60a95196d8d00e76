/*
 * Lists terms and policy entries, showing each entry's title resource and reporting clicks to a
 * TermsItemClickListener. DiffUtil treats entries with the same title resource as the same item,
 * and compares their contents with full data-class equality.
 */
package app.ui.termspolicy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.binding.TitleSubtitleViews
import com.kakao.mmoa.R

class TermsPolicyAdapter(val itemClickListener: TermsItemClickListener) : CommonRecyclerAdapter<TermsPolicyModel, TermsPolicyAdapter.TermsPolicyViewHolder>(object : DiffUtil.ItemCallback<TermsPolicyModel>() {
    /**
     * Two entries with the same titleResId count as the same item even when their url or blackBg
     * differ.
     */
    override fun areItemsTheSame(oldItem: TermsPolicyModel, newItem: TermsPolicyModel) =
        oldItem.titleResId == newItem.titleResId

    override fun areContentsTheSame(oldItem: TermsPolicyModel, newItem: TermsPolicyModel) = oldItem == newItem
}) {
    override fun onBindViewHolder(holder: TermsPolicyViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.subtitle.setText(item.titleResId)
        holder.binding.title.setOnClickListener {
            itemClickListener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): TermsPolicyViewHolder {
        return TermsPolicyViewHolder(parent)
    }

    inner class TermsPolicyViewHolder(parent: android.view.ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_terms_policy, parent, false)
    ) {
        /**
         * Title and subtitle both wrap the same itemView, so the text set through subtitle and the
         * click listener set through title act on one TextView.
         */
        val binding = TitleSubtitleViews(itemView as TextView, itemView as TextView)
    }

    interface TermsItemClickListener {
        fun onItemClick(item: TermsPolicyModel)
    }
}
