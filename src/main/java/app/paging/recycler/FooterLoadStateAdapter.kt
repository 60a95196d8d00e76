/*
 * Footer adapter added below the list through withLoadStateFooter; each footer holder shows its
 * progress row only while the append state is Loading, and hides it for NotLoading or Error.
 */
package app.paging.recycler

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class FooterLoadStateAdapter() : LoadStateAdapter<FooterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        return FooterViewHolder(parent)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.progressLayout.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
