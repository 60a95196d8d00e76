/*
 * On any change of the watched flag, scrolls the result list to the first attached child whose
 * holder shows the history row; the flag's value itself is ignored.
 */
package app.search

import androidx.lifecycle.Observer

class HistoryScrollObserver(private val fragment: SearchFragment): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.binding.list.run {
            (0 until childCount).forEach { index ->
                val view = getChildAt(index)
                if (getChildViewHolder(view) is RecommendFriendAdapter.HistoryViewHolder) {
                    fragment.recyclerView.scrollToPosition(index)
                    return
                }
            }
        }
    }
}
