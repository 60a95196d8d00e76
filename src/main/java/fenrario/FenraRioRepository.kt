/*
 * Loads recommended profiles for the follow list and keeps them in the inherited items list.
 * fetchPage fetches one page of up to 100 entries, numbers them, keeps the impression id and logs
 * a recommendation event under pageLog, so setPageLog must be called first.
 */
package fenrario

import app.follow.FollowRepository
import app.token.RetrofitClients
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import com.kakao.mmoa.data.model.FollowPagingModel
import com.kakao.mmoa.data.model.FenraRioPagingModel
import com.kakao.mmoa.retrofit.service.ProfileService

open class FenraRioRepository : FollowRepository() {
    private lateinit var pageLog: ScreenPage

    var impressionId: String? = null
    public override suspend fun fetchPage(sid: String?): FollowPagingModel {
        val pagingModel = fetchRecommendationPagingModel()
        // Numbering restarts at 0 for every page, so cPosition is the index within the fetched
        // page, not within items.
        pagingModel.list.forEachIndexed { index, profileModel ->  profileModel.cPosition = index }
        impressionId = pagingModel.impressionId
        // A null sid clears items before appending; any other sid adds to the existing list.
        if (sid == null) {
            items.clear()
        }
        items.addAll(pagingModel.list)
        TorosTracker.logRecommend(TorosTracker.TrackingType.FOLLOW_FEEDBACK, pageLog, impressionId)
        return pagingModel
    }

    open suspend fun fetchRecommendationPagingModel(): FenraRioPagingModel {
        val service = RetrofitClients.defaultRetrofit.create(ProfileService::class.java)
        // With a lastQuery the query is sent along with the limit of 100; otherwise only the limit
        // is sent.
        return lastQuery?.let {
            service.getRecommendList(it, 100)
        } ?: service.getRecommendList(100)
    }

    fun setPageLog(pageLog: ScreenPage) {
        this.pageLog = pageLog
    }

}
