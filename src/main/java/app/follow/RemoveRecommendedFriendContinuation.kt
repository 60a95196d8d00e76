/*
 * Deletes a recommendation on the server, then drops the profile from the repository's items and
 * from the displayed paging data.
 */
package app.follow

import androidx.lifecycle.MutableLiveData
import androidx.paging.filter
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.retrofit.service.ProfileService

suspend fun FollowListViewModel.removeRecommendedFriend(profile: ProfileModel) {
    val repository = this.repository as FollowRepository

    val result = repository.apiCall {
        RetrofitClients.defaultRetrofit.create(ProfileService::class.java)
            .deleteRecommendation(profile.profileSid!!)

        repository.items.remove(profile)
        Unit
    }

    // On success, this filters by sid rather than by equality, so every displayed entry with that
    // sid is removed. A null value stays null.
    postResponse(result) {
        (pagingData as MutableLiveData).value = pagingData.value
            ?.filter { it.profileSid != profile.profileSid }
    }
}
