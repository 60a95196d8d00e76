/*
 * Uploads the request's file to a freshly fetched upload url, then sends the resulting https
 * original address with fromRoomSid to the profile update call. The update is sent even when no
 * address came back, but saveProfileImage is called only when one did; the update response is
 * returned either way. The request's file must be set.
 */
package app.profile.image

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.request.ImageUploadBody
import com.kakao.mmoa.data.request.UpdateProfileImageBody
import com.kakao.mmoa.retrofit.service.ImageUploadService
import com.kakao.mmoa.retrofit.service.ProfileService

class UploadProfileImageCoroutine(private val r: ProfileImageRequest, private val fromRoomSid: String?) {

    suspend operator fun invoke(): ProfileModel {
        val imageUploadUrl = RetrofitClients.retrofit.create(ImageUploadService::class.java).getImageUploadUrl()
        val uploadBody = ImageUploadBody(r.file!!)
        val uploaded = RetrofitClients.uploadRetrofit.create(ImageUploadService::class.java).postImageUpload(
            imageUploadUrl.url!!, uploadBody.getType(), uploadBody.getMultipartBody()
        )
        val update = RetrofitClients.retrofit.create(ProfileService::class.java).putUpdateProfileImage(
            UpdateProfileImageBody(uploaded.https?.original, fromRoomSid)
        )
        if (uploaded.https?.original != null) {
            update.saveProfileImage()
        }
        return update
    }
}
