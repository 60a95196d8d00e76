/*
 * One call GETs an upload path. The other posts a multipart form to whatever url it is given,
 * which Retrofit uses in place of the base URL.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.ImageUploadModel
import com.kakao.mmoa.data.model.ImageUploadResultModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface ImageUploadService {
    @GET("api/profile/upload-path")
    suspend fun getImageUploadUrl(): ImageUploadResultModel

    /**
     * type is sent as a named part; Retrofit requires file to be an unnamed MultipartBody.Part
     * that carries its own name.
     */
    @Multipart
    @POST
    suspend fun postImageUpload(
        @Url url: String,
        @Part("type") body: RequestBody,
        @Part file: MultipartBody.Part
    ): ImageUploadModel
}
