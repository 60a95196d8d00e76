/*
 * Reads and edits profiles under api/profile. The parameterless getProfile sends no user id, while
 * its overload puts a sid in the path. Most PUT and DELETE calls change one attribute and decode a
 * ProfileModel; deleteRecommendation and putInterestTopics return nothing. The service also serves
 * recommendation lists sized by a required size query, the pubsub channel lookup and a
 * temporal-users list.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.InstagramMeModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.PubsubChannelModel
import com.kakao.mmoa.data.model.RecentImagePagingModel
import com.kakao.mmoa.data.model.FenraRioPagingModel
import com.kakao.mmoa.data.request.InterestTopicBody
import com.kakao.mmoa.data.request.UpdateOpenProfileBody
import com.kakao.mmoa.data.request.UpdateProfileBioBody
import com.kakao.mmoa.data.request.UpdateProfileDisplayNameBody
import com.kakao.mmoa.data.request.UpdateProfileImageBody
import com.kakao.mmoa.data.request.UpdateProfileWebsiteLinkBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileService {
    @GET("api/profile")
    suspend fun getProfile(): ProfileModel

    /**
     * Kotlin chooses this overload when a sid is passed; the sid is URL-encoded into the path
     * segment.
     */
    @GET("api/profile/{sid}")
    suspend fun getProfile(@Path("sid") uid: String): ProfileModel

    @GET("api/profile/pubsubChannel")
    suspend fun getPubsubChannel(): PubsubChannelModel

    @PUT("api/profile/update-profile-image")
    suspend fun putUpdateProfileImage(@Body body: UpdateProfileImageBody): ProfileModel

    @PUT("api/profile/update-bio")
    suspend fun putUpdateBio(@Body body: UpdateProfileBioBody): ProfileModel

    @PUT("api/profile/update-display-name")
    suspend fun putUpdateDisplayName(@Body body: UpdateProfileDisplayNameBody): ProfileModel

    /**
     * The body is an InstagramMeModel, the same type that InstagramService.me decodes, so that
     * call's result fits here without conversion.
     */
    @PUT("api/profile/instagram")
    suspend fun putProfileInstagram(@Body body: InstagramMeModel): ProfileModel

    @DELETE("api/profile/instagram")
    suspend fun deleteInstagram(): ProfileModel

    @GET("api/profile/previous-profile-images")
    suspend fun getPreviousProfileImages(): RecentImagePagingModel

    @PUT("api/profile/update-website-link")
    suspend fun putUpdateWebsiteLink(@Body body: UpdateProfileWebsiteLinkBody): ProfileModel

    /**
     * size is required and always sent. This overload has no user scope, and the one that takes a
     * sid scopes the list by a user in the path.
     */
    @GET("api/profile/recommendation")
    suspend fun getRecommendList(@Query("size") size: Int): FenraRioPagingModel

    @GET("api/profile/recommendation/welcome")
    suspend fun getRecommendsForWelcomeCard(@Query("size") size: Int): FenraRioPagingModel

    @GET("api/profile/recommendation/with/{sid}")
    suspend fun getRecommendList(@Path("sid") uid: String, @Query("size") size: Int): FenraRioPagingModel

    /**
     * Returns nothing; only the status matters, and a failing status raises an exception.
     */
    @DELETE("api/profile/recommendation/{sid}")
    suspend fun deleteRecommendation(@Path("sid") uid: String)

    @PUT("api/profile/interest-topics")
    suspend fun putInterestTopics(@Body body: InterestTopicBody)

    @PUT("api/profile/open-profile-link")
    suspend fun putOpenProfileLink(@Body body: UpdateOpenProfileBody): ProfileModel

    @DELETE("api/profile/open-profile-link")
    suspend fun deleteOpenProfileLink(): ProfileModel

    /**
     * This is the only path here without the api/ prefix, and the response is decoded as a list of
     * ProfileModel rather than a single object.
     */
    @GET("temporal-users")
    suspend fun getTemporalUsers(): List<ProfileModel>
}
