package app.profile.bio

import app.mvvm.BaseRepository
import app.token.RetrofitClients
import com.kakao.mmoa.data.request.UpdateProfileBioBody
import com.kakao.mmoa.retrofit.service.ProfileService

/**
 * BioInputRepository 클래스
 * BioInputViewModel로부터 Bio 저장 요청을 받아 실제 저장 결과를 반환하는 API를 호출
 */
class BioInputRepository : BaseRepository() {

    /**
     * bio 정보를 갱신하는 메소드
     *
     * @param bio 바이오에 대해 입력한 문자열
     * API 호출 결과를 반환
     */
    suspend fun updateBio(bio: String) = apiCall {

        // Runs inside apiCall; the service is created on each call from the shared default
        // Retrofit instance.
        RetrofitClients.defaultRetrofit
            .create(ProfileService::class.java)
            .putUpdateBio(UpdateProfileBioBody(bio))
    }
}
