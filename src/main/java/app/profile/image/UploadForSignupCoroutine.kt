/*
 * Fetches an upload url, posts the request's file there as multipart data, and returns the https
 * original address or an empty string if absent; no profile is updated. The file must be set.
 */
package app.profile.image

import app.token.RetrofitClients
import com.kakao.mmoa.data.request.ImageUploadBody
import com.kakao.mmoa.retrofit.service.ImageUploadService

class UploadForSignupCoroutine(private val r: ProfileImageRequest) {

    suspend operator fun invoke(): String {
        val imageUploadUrl = RetrofitClients.retrofit.create(ImageUploadService::class.java).getImageUploadUrl()
        val uploadBody = ImageUploadBody(r.file!!)
        val uploadedImage = RetrofitClients.uploadRetrofit.create(ImageUploadService::class.java).postImageUpload(
            imageUploadUrl.url!!, uploadBody.getType(), uploadBody.getMultipartBody()
        )
        return uploadedImage.https?.original ?: ""
    }
}
