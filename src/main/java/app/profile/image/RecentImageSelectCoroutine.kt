/*
 * Saves pendingPath, which must be set beforehand, as the profile image through the repository;
 * postResponse's callback broadcasts the response as a ProfileEvent and publishes its image to
 * uploadedImage.
 */
package app.profile.image

import app.event.ProfileEvent
import de.greenrobot.event.EventBus

class RecentImageSelectCoroutine(private val viewModel: ProfileImageViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.repository.apiCall {
            PutSelectedImageCoroutine(viewModel.pendingPath!!).invoke()
        }
        viewModel.postResponse(result) { response ->
            EventBus.getDefault().post(ProfileEvent(response))
            viewModel.uploadedImage.value = response.image
        }
    }
}
