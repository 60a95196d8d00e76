package app.profile

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.retrofit.service.ProfileService

/**
 * 추천 삭제 서버 요청을 실행하는 코루틴이다.
 */
internal class DeleteRecommendationCoroutine(
    private val repository: ProfileViewModel,
    private val profile: ProfileModel
) : suspend () -> Unit {

    /** 선택한 추천을 삭제하고 목록에서 제거한다. */
    override suspend fun invoke() {
        RetrofitClients.instance.create(ProfileService::class.java)
            .deleteRecommendation(profile.profileSid!!)
        // Runs only after the request returns; if it throws, the profile stays in the list.
        repository.profiles.remove(profile)
    }
}
