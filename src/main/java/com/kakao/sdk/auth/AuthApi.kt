/*
 * Retrofit interface with three form-encoded POST calls. Two of them go to oauth/token and differ
 * only in their fields. The grant_type value comes from the caller. Each method returns a Call,
 * which sends nothing until it is executed or enqueued.
 */
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.AccessTokenResponse
import com.kakao.sdk.auth.model.AgtResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {
    /**
     * Trades an authorization code and its PKCE code_verifier for tokens. The redirect_uri must
     * match the one used when the code was obtained.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun issueAccessToken(
        @Field("client_id") clientId: String,
        @Field("android_key_hash") androidKeyHash: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("approval_type") approvalType: String,
        @Field("grant_type") grantType: String
    ): Call<AccessTokenResponse>

    /**
     * Gets new tokens from a refresh token. It has no code, redirect or verifier fields.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshAccessToken(
        @Field("client_id") clientId: String,
        @Field("android_key_hash") androidKeyHash: String,
        @Field("refresh_token") refreshToken: String,
        @Field("approval_type") approvalType: String,
        @Field("grant_type") grantType: String
    ): Call<AccessTokenResponse>

    /**
     * Posts the client id with an access token and returns an AgtResponse.
     */
    @FormUrlEncoded
    @POST("api/agt")
    fun agt(
            @Field("client_id") clientId: String,
            @Field("access_token") accessToken: String
    ): Call<AgtResponse>
}
