/*
 * Loads the friend recommendations for the search screen and shapes them into list rows. loadPage
 * runs fetchRecommendations inside apiCall. The fetch fills items, stores the impression id and
 * logs it, then puts three header rows in front of the profiles: a title, the recent-search list
 * and a second title. historyTitle and friendsTitle should be set before a load, because the title
 * rows read them during the fetch.
 */
package app.search

import network.serialization.GsonProvider
import app.paging.recycler.PagingRepository
import app.preferences.SearchHistoryPreference
import app.preferences.SearchHistoryTypeToken
import app.token.RetrofitClients
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import com.kakao.mmoa.data.model.SearchRecommendFriendModel
import com.kakao.mmoa.data.model.SearchRecommendFriendsPagingModel
import com.kakao.mmoa.retrofit.service.SearchService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * canLoadMore returns false, as the recommendation request takes no paging key.
 */
class SearchRepository : PagingRepository<SearchRecommendFriendsPagingModel, String, SearchRecommendFriendModel>() {
    /**
     * Replaced on every fetch with the list parsed from preferences; the same list object is
     * handed to the recent-search row.
     */
    var recentSearches: MutableList<String> = ArrayList()
    var historyTitle: String? = null
    var friendsTitle: String? = null
    
    /**
     * Overwritten on every fetch and sent with the recommend tracking log.
     */
    @JvmField
    var impressionId: String? = null

    override suspend fun loadPage(param: String?) = apiCall {
        fetchRecommendations(param)
    }

    /**
     * Empty exactly when items holds no element.
     */
    override fun isEmptyResponse(): Boolean {
        return !this.items.isNotEmpty()
    }

    override fun canLoadMore(): Boolean {
        return false
    }

    private suspend fun fetchRecommendations(keyword: String?): SearchRecommendFriendsPagingModel {
        val searchService = RetrofitClients.getDefaultRetrofit().create(SearchService::class.java)
        
        val response = searchService.getRecommendList(100)
        
        val profiles = response.profiles
        // Positions are set before the header rows go in, so they count profiles only: the first
        // profile gets 0 even though it ends up at index 3.
        profiles.forEachIndexed { index, model -> model.cPosition = index }

        // A null keyword means a fresh load, so old items are cleared first; with a non-null
        // keyword the new list is appended.
        if (keyword == null) {
            items.clear()
        }
        items.addAll(response.list)

        impressionId = response.impressionId
        
        TorosTracker.instance.logRecommend(
            TorosTracker.TrackingType.FOLLOW_FEEDBACK,
            ScreenPage.SEARCH,
            impressionId
        )

        // Insertion order builds the rows as: history title, recent-search list, friends title,
        // then the profiles.
        val titleModel = SearchRecommendFriendModel(null, historyTitle)
        titleModel.viewType = SearchRecommendFriendModel.ViewType.TITLE
        // Inserting at 0, then 1, then 2 in this order keeps the rows in order and pushes every
        // profile down by three.
        profiles.add(0, titleModel)

        val recentSearchesModel = SearchRecommendFriendModel()
        // Recent searches are read from preferences as a JSON list
        recentSearchesModel.searchHistoryList = withContext(Dispatchers.IO) {
            // This read runs on Dispatchers.IO, off the caller's thread.
            val value = SearchHistoryPreference.getInstance().values.getString("search_history_list", "")
            // If the parse gives null, an empty list is used, so the row always has a list.
            this@SearchRepository.recentSearches = GsonProvider.getInstance().fromJson<MutableList<String>>(value, SearchHistoryTypeToken().type) ?: ArrayList()
            this@SearchRepository.recentSearches
        }
        recentSearchesModel.viewType = SearchRecommendFriendModel.ViewType.SEARCH_HISTORY_LIST
        profiles.add(1, recentSearchesModel)

        val friendsTitleModel = SearchRecommendFriendModel(null, friendsTitle)
        friendsTitleModel.viewType = SearchRecommendFriendModel.ViewType.TITLE
        profiles.add(2, friendsTitleModel)

        // Returns the same response, whose profiles now start with the three header rows.
        return response
    }
}
