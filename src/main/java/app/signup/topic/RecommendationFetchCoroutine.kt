/*
 * Requests the recommend list with the argument 100 and sets each profile's cPosition to its
 * index.
 */
package app.signup.topic

import app.token.RetrofitClients
import com.kakao.mmoa.retrofit.service.ProfileService

internal suspend fun fetchRecommendation() = // coroutine
    RetrofitClients.getDefaultRetrofit().create(ProfileService::class.java)
        .getRecommendList(100).apply {
            // Indexes follow the returned order, so the first profile gets 0.
            profiles.forEachIndexed { index, profileModel ->
                profileModel.cPosition = index
            }
        }
