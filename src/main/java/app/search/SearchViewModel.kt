/*
 * Holds the search screen's paged recommendations and recent-search actions on top of a
 * SearchRepository. Follow, unfollow and removal run as coroutines in viewModelScope and hand the
 * repository result to postResponse. Recent searches are edited in the repository's list, saved to
 * SearchHistoryPreference, and the removed index is posted for the view.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.filter
import kotlinx.coroutines.launch
import com.kakao.mmoa.data.model.SearchRecommendFriendModel
import com.kakao.mmoa.data.model.SearchRecommendFriendsPagingModel
import app.preferences.SearchHistoryPreference
import app.paging.recycler.PagingViewModel

class SearchViewModel : PagingViewModel<SearchRepository, SearchRecommendFriendsPagingModel, String, SearchRecommendFriendModel>(
    SearchRepository()
) {
    val canLoadMoreLiveData = MutableLiveData<Boolean>()
    val removedIndexLiveData = MutableLiveData<Int>()
    val pageLiveData = MutableLiveData<Int>()
    /**
     * Left empty, so a refresh request does nothing here.
     */
    override fun refresh() {
    }

    fun follow(model: SearchRecommendFriendModel) {
        viewModelScope.launch { followCoroutine2(model) }
    }

    fun unfollow(model: SearchRecommendFriendModel) {
        // The !! throws inside the coroutine when profileSid is null.
        viewModelScope.launch { postResponse(repository.apiCall { unfollow(model.profileSid!!) }) }
    }

    /**
     * Deletes the recommendation on the server, then drops its row from the list shown.
     */
    fun removeRecommendedFriend(model: SearchRecommendFriendModel) {
        viewModelScope.launch {
            postResponse(repository.apiCall { repository.deleteRecommendation(model) }) {
                (pagingData as MutableLiveData).value = pagingData.value?.filter { removeRecommendedFriendFilter(it, model) }
            }
        }
    }

    companion object{
        fun removeHistory(viewModel: SearchViewModel, history: String) {
            // Finds the first matching keyword with its position, so with duplicates only the
            // earliest entry goes, and a keyword that is not found changes nothing.
            viewModel.repository.recentSearches.withIndex().firstOrNull {
                it.value == history
            }?.let {
                viewModel.repository.recentSearches.remove(it.value)
                SearchHistoryPreference.getInstance().setSearchHistory(viewModel.repository.recentSearches)
                // Uses postValue because HistoryItemListener calls this on the IO dispatcher.
                viewModel.removedIndexLiveData.postValue(it.index)
            }
        }
    }
}
