package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SearchViewModel.deleteHistoryCoroutine(inputKeyword: String) {
    viewModelScope.launch {
        SearchViewModel.removeHistory(this@deleteHistoryCoroutine, inputKeyword)

        // This check runs after removeHistory, so it sees the list after this deletion.
        if (repository.recentSearches.isEmpty()) {
            // 최근 검색 키워드가 모두 삭제되었으면 삭제 버튼 상태를 갱신한다.
            canLoadMoreLiveData.value = true
        }
    }
}
