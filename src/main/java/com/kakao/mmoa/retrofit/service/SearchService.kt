/*
 * Searches profiles, rooms and schedules by a q term, each paged by pivot; a null term or pivot is
 * left out of the query. getRecommendList calls the same path as ProfileService.getRecommendList
 * but decodes the response into SearchRecommendFriendsPagingModel, so both models have to fit that
 * one response.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.RoomsModel
import com.kakao.mmoa.data.model.SearchProfilePagingModel
import com.kakao.mmoa.data.model.SearchRecommendFriendsPagingModel
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    @GET("api/search/profile")
    suspend fun getSearchProfile(@Query("q") word0: String?, @Query("pivot") pivot: String?): SearchProfilePagingModel

    @GET("api/search/room")
    suspend fun getSearchRoom(@Query("q") word0: String?, @Query("pivot") pivot: String?): RoomsModel

    @GET("api/search/schedule")
    suspend fun getSearchSchedule(@Query("q") word0: String?, @Query("pivot") pivot: String?): RoomsModel

    @GET("api/profile/recommendation")
    suspend fun getRecommendList(@Query("size") size: Int): SearchRecommendFriendsPagingModel

}
