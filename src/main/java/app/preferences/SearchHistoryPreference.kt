/*
 * Persists the search history URL list as one JSON string under a single key, in both the values
 * cache and the file.
 */
package app.preferences

import network.serialization.GsonProvider

class SearchHistoryPreference : PrefsCache(FILE_NAME) {

    /**
     * histories 설정 및 저장
     */
    fun setSearchHistory(urls: List<String>) {
        // Gson writes a list as a JSON array, so a and b become ["a","b"].
        val searchHistoryListAsString = GsonProvider.instance.toJson(urls)
        values[SEARCH_HISTORY_LIST_KEY] = searchHistoryListAsString // for cache
        editor.putString(SEARCH_HISTORY_LIST_KEY, searchHistoryListAsString).apply()
    }

    companion object {
        private const val FILE_NAME = "history.preference"

        // 검색 히스토리 목록 키
        private const val SEARCH_HISTORY_LIST_KEY = "search_history_list"

        val instance: SearchHistoryPreference
            get() = getInstance(SearchHistoryPreference::class.java) as SearchHistoryPreference

        @JvmName("instanceOf")
        fun getInstance() = instance
    }
}
