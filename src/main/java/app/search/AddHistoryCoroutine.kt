package app.search

import androidx.lifecycle.viewModelScope
import app.preferences.SearchHistoryPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun SearchViewModel.addHistoryCoroutine(inputKeyword: String) {
    viewModelScope.launch {
        // 최근 검색 키워드 갱신은 백그라운드에서 실행한다.
        withContext(Dispatchers.IO) {
            // 최근 검색 키워드가 없었으면 키워드 추가 후 버튼 상태를 갱신한다.
            val updateButton = repository.recentSearches.isEmpty()

            SearchViewModel.removeHistory(this@addHistoryCoroutine, inputKeyword)

            // 최근 검색 키워드 추가.
            repository.recentSearches.add(0, inputKeyword)

            // The whole list is saved, with the new keyword at index 0.
            SearchHistoryPreference.getInstance().setSearchHistory(repository.recentSearches)

            if (updateButton) {
                // 삭제 버튼 상태를 갱신한다.
                canLoadMoreLiveData.postValue(true)
            } else {
                // 아이템이 추가되었기 때문에 리스트를 갱신한다.
                pageLiveData.postValue(0)
            }
        }
    }
}
