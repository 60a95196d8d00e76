/*
 * Fetches the user's previous profile photos in one request; canLoadMore always returns false, and
 * loadPage ignores its page parameter.
 */
package app.profile.image.recent

import app.mvvm.Result
import app.paging.recycler.PagingRepository
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RecentImagePagingModel
import com.kakao.mmoa.retrofit.service.ProfileService

/**
 * Loads the user's previous profile photos, all in one page.
 */
class RecentImageRepository : PagingRepository<RecentImagePagingModel, String, String>() {
    override fun canLoadMore(): Boolean = false

    override suspend fun loadPage(param: String?): Result<RecentImagePagingModel> = apiCall {
        RetrofitClients.defaultRetrofit.create(ProfileService::class.java).getPreviousProfileImages()
    }
}
