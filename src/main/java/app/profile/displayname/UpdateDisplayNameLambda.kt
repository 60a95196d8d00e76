/*
 * Sends trimedName through the repository's updateDisplayName call; the postResponse callback
 * first posts the returned ProfileModel as a ProfileEvent on the default EventBus, then stores it
 * in profileLiveData.
 */
package app.profile.displayname

import app.event.ProfileEvent
import com.kakao.mmoa.data.model.ProfileModel
import de.greenrobot.event.EventBus

class UpdateDisplayNameLambda(private val viewModel: DisplayNameInputViewModel) {
    suspend fun updateDisplayName() {
        val repository = viewModel.repository
        val name = viewModel.trimedName
        val apiCall = repository.updateDisplayName(name)
        viewModel.postResponse(apiCall) { profileModel: ProfileModel ->
            EventBus.getDefault().post(ProfileEvent(profileModel))
            viewModel.profileLiveData.setValue(profileModel)
        }
    }
}
