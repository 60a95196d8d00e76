/*
 * Holds one footer row inflated from page_state_item without attaching to the parent, and exposes
 * its progress layout through view binding so FooterLoadStateAdapter can toggle it.
 */
package app.paging.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import app.ui.binding.PageStateItemBinding

class FooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.page_state_item, parent, false)
            ) {
    val binding: PageStateItemBinding = PageStateItemBinding.bind(itemView)
    val progressLayout: LinearLayout = binding.llProgress
}
