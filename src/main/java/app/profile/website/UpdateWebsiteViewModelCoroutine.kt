package app.profile.website

import app.event.ProfileEvent
import com.kakao.mmoa.data.model.ProfileModel
import de.greenrobot.event.EventBus

/**
 * Throws if the repository is not a WebsiteInputRepository. On success the profile is posted on
 * EventBus first, then stored in websiteResult.
 */
suspend fun WebsiteInputViewModel.updateWebsiteViewModelCoroutine(pendingUrl: String?) {
    val repository = this.repository as WebsiteInputRepository
    val call = repository.apiCall { updateWebsiteCoroutine(pendingUrl) }
    postResponse<ProfileModel>(call, onSuccess = {
        EventBus.getDefault().post(ProfileEvent(it))
        this.websiteResult.value = it
    })
}
