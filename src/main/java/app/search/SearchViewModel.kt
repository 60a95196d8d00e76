package app.search

import androidx.lifecycle.MutableLiveData
import com.kakao.mmoa.data.model.SearchRecommendFriendModel
import com.kakao.mmoa.data.model.SearchRecommendFriendsPagingModel
import app.preferences.SearchHistoryPreference
import app.paging.recycler.PagingViewModel

class SearchViewModel : PagingViewModel<SearchRepository, SearchRecommendFriendsPagingModel, String, SearchRecommendFriendModel>(
    SearchRepository()
) {
    val canLoadMoreLiveData = MutableLiveData<Int>()
    val removedIndexLiveData = MutableLiveData<Int>()
    val pageLiveData = MutableLiveData<Boolean>()
    override fun refresh() {
    }

    companion object{
        /**
         * Removes only the first matching entry, saves the remaining list and then reports the
         * removed index. If nothing matches, nothing happens.
         */
        fun removeHistory(viewModel: SearchViewModel, history: String) {
            viewModel.repository.recentSearches.withIndex().firstOrNull {
                it.value == history
            }?.let {
                viewModel.repository.recentSearches.remove(it.value)
                SearchHistoryPreference.getInstance().setSearchHistory(viewModel.repository.recentSearches)
                // Uses postValue because callers run this on Dispatchers.IO.
                viewModel.removedIndexLiveData.postValue(it.index)
            }
        }
    }
}
