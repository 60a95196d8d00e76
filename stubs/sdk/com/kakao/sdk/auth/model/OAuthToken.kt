// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String) {
    fun a(): String? = accessToken
}

enum class Prompt { LOGIN }

class AccessTokenResponse

class AgtResponse
