/*
 * Shows recent search keywords as rows and binds each row's title and two click targets to the
 * listener. Tapping the row reports the keyword as selected, and tapping the delete icon reports
 * it as submitted. The caller sets keywords and listener, then notifies the adapter itself.
 */
package app.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import app.ui.binding.HistoryItemBinding

class SearchHistoryAdapter(
    private val context: Context
) :
    RecyclerView.Adapter<SearchHistoryAdapter.HistoryItemViewHolder>() {

    var keywords : List<String> = ArrayList()
    var listener : HistoryListener? = null
    interface HistoryListener {
        fun onKeywordSelected(keyword: String)
        fun onKeywordSubmitted(keyword: String)
    }
    override fun getItemCount() = keywords.size

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        val item = keywords[position]
        holder.binding.run {
            tvHistoryTitle.text = item
            // Both listeners capture this row's keyword, so rebinding a recycled holder replaces
            // them; while listener is null, both taps do nothing.
            ivHistoryDelete.setOnClickListener {
                listener?.onKeywordSubmitted(item)
            }
            rlHistoryItem.setOnClickListener {
                listener?.onKeywordSelected(item)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        // Inflated with no parent, so the layout params of the row's root from XML are not applied
        // against the list.
        return HistoryItemViewHolder(View.inflate(context, R.layout.adapter_search_history_item, null))
    }
    inner class HistoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter: SearchHistoryAdapter
            get() = this@SearchHistoryAdapter

        val binding : HistoryItemBinding by lazy {
            HistoryItemBinder.bind(view)
        }
    }
}
