/*
 * Saves the user's bio through the repository when a stored profile id exists, then announces the
 * returned profile both on the event bus and through profileLiveData.
 */
package app.profile.bio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.ProfileEvent
import app.mvvm.BaseViewModel
import app.preferences.AccountPreference
import com.kakao.mmoa.data.model.ProfileModel
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus

class BioInputViewModel : BaseViewModel<BioInputRepository>(BioInputRepository()) {

    val profileLiveData = MutableLiveData<ProfileModel>()

    // 저장된 프로필이 없으면 null 을 통지하고, 있으면 바이오를 갱신한 뒤 갱신된 프로필을 통지
    fun updateBio(bio: String) {
        val profileSid = AccountPreference.getInstance().getProfile()?.profileSid

        // An empty sid is handled like a missing profile: null is published and no request is
        // made.
        if (profileSid.isNullOrEmpty()) {
            profileLiveData.value = null
        } else {
            // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
            viewModelScope.launch {
                val result = repository.updateBio(bio)

                postResponse(result) { model: ProfileModel ->
                    EventBus.getDefault().post(ProfileEvent(model))
                    profileLiveData.value = model
                }
            }
        }
    }

}
