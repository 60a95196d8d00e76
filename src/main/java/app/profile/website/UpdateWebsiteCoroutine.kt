package app.profile.website

import com.kakao.mmoa.data.request.UpdateProfileWebsiteLinkBody
import com.kakao.mmoa.retrofit.service.ProfileService
import app.token.RetrofitClients

/**
 * Creates ProfileService from secureRetrofit on every call, then sends pendingUrl.
 */
suspend fun updateWebsiteCoroutine(pendingUrl: String?) =
    RetrofitClients.secureRetrofit.create(ProfileService::class.java)
        .putUpdateWebsiteLink(UpdateProfileWebsiteLinkBody(pendingUrl))
