package app.profile.website

import com.kakao.mmoa.data.request.UpdateProfileWebsiteLinkBody
import com.kakao.mmoa.retrofit.service.ProfileService
import app.token.RetrofitClients

/**
 * Creates ProfileService from defaultRetrofit on every call, then sends pendingUrl.
 */
suspend fun updateWebsiteCoroutine(pendingUrl: String?) =
    RetrofitClients.defaultRetrofit.create(ProfileService::class.java)
        .putUpdateWebsiteLink(UpdateProfileWebsiteLinkBody(pendingUrl))
