/*
 * Loads one page of profile search results for the repository's keyword at the given cursor. A
 * null keyword or one of only spaces, such as "  ", trims to empty and yields an empty
 * SearchProfilePagingModel without a network call.
 */
package app.ui.search.profile

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.SearchProfilePagingModel
import com.kakao.mmoa.retrofit.service.SearchService

suspend fun SearchProfileViewModel.searchProfileFetchCoroutine(cursor: String?): SearchProfilePagingModel {
    val keyword: String? = keyword
    return if (keyword != null && keyword.trim().isNotEmpty()) {
        val service =
            RetrofitClients
                .instance
                .create(SearchService::class.java)
            service.getSearchProfile(
                keyword,
                cursor
            )
    }
    else SearchProfilePagingModel()
}
