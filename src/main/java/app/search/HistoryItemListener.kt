/*
 * Routes history row actions to the search fragment. Selecting a keyword fills the search field
 * and opens the results, while submitting one removes it from stored history off the main thread.
 */
package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryItemListener(private val fragment: SearchFragment) : SearchHistoryAdapter.HistoryListener {
    override fun onKeywordSelected(keyword: String) {
        fragment.binding.searchField.setText(keyword)
        fragment.showSearchResultFragment()
    }

    override fun onKeywordSubmitted(keyword: String) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SearchViewModel.removeHistory(viewModel, keyword)
        }
    }
}
