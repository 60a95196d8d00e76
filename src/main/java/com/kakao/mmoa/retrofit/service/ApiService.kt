/*
 * Declares the social-graph HTTP calls that Retrofit implements: paged follower and following
 * lists, display-name and username checks, follow and unfollow, and a PUT under api/follow/nf.
 * Each is a suspend function that returns the decoded body, and a non-success status raises an
 * exception instead of returning a value.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.FollowersPagingModel
import com.kakao.mmoa.data.model.FollowingPagingModel
import com.kakao.mmoa.data.model.Relationship
import com.kakao.mmoa.data.model.ValidDisplayNameModel
import com.kakao.mmoa.data.request.CheckValidDisplaynameBody
import com.kakao.mmoa.data.request.CheckValidUsernameBody
import com.kakao.mmoa.data.request.FollowBody
import com.kakao.mmoa.data.request.FollowNFBody
import com.kakao.mmoa.data.request.NFResponseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * The {sid} segment is filled from uid, URL-encoded by Retrofit. A null pivot (the first page)
     * is left out of the query.
     */
    @GET("api/followers/{sid}")
    suspend fun getFollowers(@Path("sid") uid: String, @Query("pivot") pivot: String?): FollowersPagingModel

    /**
     * Uses the same cursor rule as getFollowers: pass null for the first page and a pivot value
     * for each later page.
     */
    @GET("api/following/{sid}")
    suspend fun getFollowing(@Path("sid") uid: String, @Query("pivot") pivot: String?): FollowingPagingModel

    @POST("api/check-valid-displayname")
    suspend fun postCheckValidDisplayname(@Body body: CheckValidDisplaynameBody): ValidDisplayNameModel

    /**
     * Both validity checks decode into ValidDisplayNameModel, even this username check, so that
     * model has to fit both responses.
     */
    @POST("api/check-valid-username")
    suspend fun postCheckValidUsername(@Body body: CheckValidUsernameBody): ValidDisplayNameModel

    @POST("api/follow")
    suspend fun postFollow(@Body body: FollowBody): Relationship

    @POST("api/unfollow")
    suspend fun postUnfollow(@Body body: FollowBody): Relationship

    @PUT("api/follow/nf")
    suspend fun putFollowNF(@Body body: FollowNFBody): NFResponseModel
}
