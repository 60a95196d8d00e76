// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package com.kakao.sdk.partner.user.model

import com.google.gson.annotations.SerializedName

class PartnerUser(val id: Long?, @SerializedName("kakao_account") val kakaoAccount: Account?) {
    fun a() = id
    fun b() = kakaoAccount
}

class Account(val email: String?, val profile: Profile?) {
    fun a() = profile?.nickname
}

class Profile(val nickname: String?, @SerializedName("thumbnail_image_url") val thumbnailImageUrl: String?)
