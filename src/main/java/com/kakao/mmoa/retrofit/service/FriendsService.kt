/*
 * Loads the friends-activity resource with one parameterless GET, decoded into FriendsModel.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.FriendsModel
import retrofit2.http.GET

interface FriendsService {
    @GET("api/friends-activity")
    suspend fun getFriendsActivity(): FriendsModel
}
