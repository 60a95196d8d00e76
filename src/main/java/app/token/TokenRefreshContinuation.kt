/*
 * Ends a token refresh by resuming a suspended caller's continuation along one of four paths. A
 * test logout flag or a missing access token logs out and resumes with null. An expired app token
 * resumes with refreshAppToken's result. Otherwise the original call is retried through apiCall.
 * Every path except the app-token one releases TokenRefresher.refreshLock, so callers are expected
 * to hold it on entry.
 */
package app.token

import android.util.Log
import app.login2.KakaoLogin as LoginOptions
import app.mvvm.BaseRepository
import app.sticker.download.LogoutManager
import com.kakao.mmoa.data.model.ErrorModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 토큰 재발급 continuation 메서드
 */
internal suspend fun tokenRefreshContinuation(
    continuation: Continuation<Any?>,
    attempt: Int,
    error: ErrorModel,
    callback: suspend () -> Any?,
    noAccessToken: Boolean,
) {

    // 강제로그아웃 테스트 로직 - 진입
    if (LoginOptions.accountLoginEnabled) {
        // The flag is cleared before the logout, so the forced logout runs only once each time the
        // flag is enabled.
        LoginOptions.accountLoginEnabled = false
        LogoutManager.instance.performLogout()
        Log.w(
            "TokenRefresher",
            "[${TokenRefresher.refreshCount}] testForceLogout 로그아웃. 세마포 릴리즈"
        )
        TokenRefresher.refreshLock.release()
        continuation.resume(null)
        return
    }

    // 엑세스 토큰 없음 - 진입
    if (noAccessToken) {
        LogoutManager.instance.performLogout()
        Log.w(
            "TokenRefresher",
            "[${TokenRefresher.refreshCount}] 액세스 토큰 없음. 로그아웃. 세마포 릴리즈"
        )
        TokenRefresher.refreshLock.release()
        continuation.resume(null)
        return
    }

    Log.w(
        "TokenRefresher",
        "[${TokenRefresher.refreshCount}] 액세스 토큰 재발급 끝. 세마포 릴리즈"
    )

    // 앱 토큰 만료로 들어온 경우 앱 토큰 재발급 결과로 재개
    if (error.statusCode == ErrorModel.Code.EXPIRED_APP_TOKEN) {
        Log.w(
            "TokenRefresher",
            "[${TokenRefresher.refreshCount}] 앱 토큰 재발급으로 들어와서 엑세스토큰 재발급 완료된 시점 / 앱토큰 재발급 콜"
        )
        continuation.resume(TokenRefresher.refreshAppToken(attempt, error, callback))
        return
    }

    Log.w("TokenRefresher", "[${TokenRefresher.refreshCount}] 재시도 시작")
    TokenRefresher.refreshLock.release()

    // This retries the original request through a new repository, and whatever it yields, success
    // or error, becomes the waiting caller's result.
    val value = BaseRepository().apiCall(callback)
    continuation.resume(value)

    Log.w(
        "TokenRefresher",
        "[${TokenRefresher.refreshCount}] 재시도 끝 @ 액세스 토큰 재발급"
    )
}
