/*
 * Retrofit suspend calls for the block list and for blocking or unblocking one sid. Block and
 * unblock share a path and differ only by HTTP method.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.BlockListPagingModel
import com.kakao.mmoa.data.model.Relationship

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BlockService {
    @GET("api/block/list")
    suspend fun getBlockList(): BlockListPagingModel

    @POST("api/block/{sid}")
    suspend fun postBlock(@Path("sid") sid: String): Relationship

    @DELETE("api/block/{sid}")
    suspend fun deleteBlock(@Path("sid") sid: String): Relationship
}
