/*
 * Builds a ProfileService from the shared Retrofit client on each call, sends path in the update
 * body, and returns what saveProfileImage returns on the response.
 */
package app.profile.image

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.request.UpdateProfileImageBody
import com.kakao.mmoa.retrofit.service.ProfileService

/** Persists a server-hosted image selection as the user's profile image. */
class PutSelectedImageCoroutine(private val path: String) {

    suspend operator fun invoke(): ProfileModel {
        return RetrofitClients.retrofit.create(ProfileService::class.java)
            .putUpdateProfileImage(UpdateProfileImageBody(path))
            .saveProfileImage()
    }
}
