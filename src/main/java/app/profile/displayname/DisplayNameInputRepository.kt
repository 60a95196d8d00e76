package app.profile.displayname

import app.mvvm.BaseRepository
import app.token.RetrofitClients
import com.kakao.mmoa.data.request.CheckValidDisplaynameBody
import com.kakao.mmoa.data.request.UpdateProfileDisplayNameBody
import com.kakao.mmoa.retrofit.service.ApiService
import com.kakao.mmoa.retrofit.service.ProfileService

/**
 * DisplayNameInputRepository 클래스
 *
 * Display Name 적합성 체크 / 업데이트 요청을 받아
 * 적합성 여부를 체크 / 실제 저장 결과를 반환하는 API를 호출
 */
class DisplayNameInputRepository : BaseRepository() {

    /**
     * Display Name 사용 가능 여부를 확인하는 API 호출 결과를 반환
     *
     * @param displayName 닉네임
     */
    suspend fun checkValidation(displayName: String) = apiCall {

        // Only checks availability and saves nothing; the result's available flag and reason list
        // drive the validation observer.
        RetrofitClients.defaultRetrofit
                .create(ApiService::class.java)
                .postCheckValidDisplayname(CheckValidDisplaynameBody(displayName))
    }

    /**
     * Display Name 정보를 갱신하는 메소드
     *
     * @param displayName 닉네임
     * API 호출 결과를 반환
     */
    suspend fun updateDisplayName(displayName: String) = apiCall {

        // Saves the given name as is; this class does no trimming or length check.
        RetrofitClients.defaultRetrofit
                .create(ProfileService::class.java)
                .putUpdateDisplayName(UpdateProfileDisplayNameBody(displayName))
    }
}
