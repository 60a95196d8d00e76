/*
 * Retrofit suspend call that fetches the home banners as a BannersModel.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.BannersModel

import retrofit2.http.GET

interface BannerService {
    @GET("api/banners/home")
    suspend fun getHomeBanner(): BannersModel
}
