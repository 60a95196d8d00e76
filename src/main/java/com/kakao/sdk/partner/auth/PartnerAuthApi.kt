/*
 * Declares a Retrofit endpoint that posts form-encoded fields to oauth/token and hands back the
 * token response as a Retrofit call for the caller to execute.
 */
package com.kakao.sdk.partner.auth

import com.kakao.sdk.auth.model.AccessTokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface PartnerAuthApi {

    @FormUrlEncoded
    @POST("oauth/token")
    fun issueAccessToken(
            @Field("group_refresh_token") group_refresh_token: String,
            @Field("client_id") client_id: String,
            @Field("android_key_hash") android_key_hash: String,
            @Field("approval_type") approval_type: String,
            @Field("grant_type") grant_type: String): Call<AccessTokenResponse>

}
