// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.common.model

class ApprovalType(val value: String? = null) {
    fun a() = value
}

sealed class KakaoSdkError(msg: String?) : RuntimeException(msg)

class ClientError(val reason: ClientErrorCause, msg: String? = null) : KakaoSdkError(msg)

class AuthError(val reason: AuthErrorCause, msg: String? = null) : KakaoSdkError(msg)

class ApiError(val reason: ApiErrorCause, msg: String? = null) : KakaoSdkError(msg)

enum class ClientErrorCause { Cancelled, NotSupported }

enum class AuthErrorCause { InvalidGrant }

enum class ApiErrorCause { InvalidToken, Unknown }
