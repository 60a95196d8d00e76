/*
 * Declares Retrofit GET endpoints for the user profile and for age-authentication info; Retrofit
 * leaves any query argument passed as null out of the request.
 */
package com.kakao.sdk.partner.user

import com.kakao.sdk.partner.user.model.AgeAuthInfo
import com.kakao.sdk.partner.user.model.PartnerUser
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PartnerUserApi {

    @GET("/v2/user/me")
    fun me(
            @Query("propertyKeys") property_keys: String?,
            @Query("secure_resource") secure_resource: Boolean
    ): Call<PartnerUser>

    @GET("/v1/user/age_auth")
    fun ageAuthInfo(
            @Query("age_limit") age_limit: Int?,
            @Query("property_keys") property_keys: String?
    ): Call<AgeAuthInfo>

}
