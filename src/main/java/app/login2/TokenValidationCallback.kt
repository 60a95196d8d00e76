/*
 * Turns a token-info result into a Boolean for onResult: true whenever any error arrives and false
 * on success. A toast describing the case follows each result.
 */
package app.login2

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.common.model.AuthErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.user.model.AccessTokenInfo
import app.util.IntentUtils

/**
 * 토큰 유효성(expire) 체크 콜백
 */
class TokenValidationCallback(val onResult: ((Boolean) -> Unit)?) : (AccessTokenInfo?, Throwable?) -> Unit {
    override fun invoke(p1: AccessTokenInfo?, e: Throwable?) {
        if (e != null) {
            // This branch covers an InvalidGrant AuthError or an InvalidToken ApiError. Any other
            // error reaches the else branch, which also passes true and differs only in its toast.
            if (e is KakaoSdkError && ((e is AuthError && e.reason == AuthErrorCause.InvalidGrant) || (e is ApiError && e.reason == ApiErrorCause.InvalidToken))) {
                onResult?.invoke(true)
                IntentUtils.showToast("로그인 필요", null, 1)
            } else {
                onResult?.invoke(true)
                IntentUtils.showToast("기타 에러", null, 1)
            }
        } else {
            onResult?.invoke(false)
            IntentUtils.showToast("토큰 유효성 체크 성공(필요 시 토큰 갱신됨)", null, 1)
        }
    }

}
