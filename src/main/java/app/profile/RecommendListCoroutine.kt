/*
 * Suspend loader for recommended profiles. It fetches them for the profile already in the view
 * model, numbers them, replaces the view model's list and impression id, and logs the impression.
 */
package app.profile

import app.token.RetrofitClients
import app.tracking.TorosTracker
import com.kakao.mmoa.data.model.FenraRioPagingModel
import com.kakao.mmoa.retrofit.service.ProfileService

internal class RecommendListCoroutine(
    viewmodel: app.profile.ProfileViewModel,
) : suspend () -> FenraRioPagingModel {

    private val viewmodel: app.profile.ProfileViewModel = viewmodel

    override suspend fun invoke(): FenraRioPagingModel {
        // Needs viewmodel.profile with a non-null sid, which LoadProfileCoroutine sets, and an
        // assigned pageLog; otherwise it throws.
        val service = RetrofitClients.defaultRetrofit.create(ProfileService::class.java)
        // Asks for 10 recommendations for the loaded profile.
        val recommend = service.getRecommendList(viewmodel.profile!!.profileSid!!, 10)
        // response에 대한 처리
        for (i in 0..recommend.profiles.size - 1) {
            // Each item gets its list index, so three results get 0, 1 and 2. An empty list skips
            // the loop.
            recommend.profiles[i].cPosition = i
        }
        viewmodel.impressionId = recommend.impressionId
        // 추천 친구 목록 가공
        viewmodel.profiles.clear()
        // The list is cleared first, so it holds only this response.
        viewmodel.profiles.addAll(recommend.profiles)

        TorosTracker.logRecommend(TorosTracker.TrackingType.FOLLOW_FEEDBACK,
            viewmodel.pageLog, recommend.impressionId)
        return recommend
    }
}
