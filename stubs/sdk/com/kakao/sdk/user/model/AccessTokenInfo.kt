// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.user.model

class AccessTokenInfo(val id: Long)
