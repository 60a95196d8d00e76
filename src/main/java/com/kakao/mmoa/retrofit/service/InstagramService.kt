/*
 * Exchanges an authorization code at an OAuth token endpoint, then reads account fields with the
 * resulting token from a caller-supplied url that replaces the base URL. Both calls decode
 * Instagram models.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.InstagramMeModel
import com.kakao.mmoa.data.model.InstagramOAuthModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface InstagramService {
    /**
     * Sent as an x-www-form-urlencoded body; Retrofit drops a field whose value is null, so a null
     * client_id leaves that field out.
     */
    @FormUrlEncoded
    @POST("oauth/access_token")
    suspend fun postOAuth(
        @Field("client_id") client_id: Long?,
        @Field("client_secret") client_secret: String,
        @Field("grant_type") grant_type: String,
        @Field("redirect_uri") redirect_uri: String,
        @Field("code") code: String
    ): InstagramOAuthModel

    @GET
    suspend fun me(
        @Url url: String,
        @Query("user-id") user_id: Long?,
        @Query("fields") fields: String,
        @Query("access_token") accessToken: String
    ): InstagramMeModel
}
