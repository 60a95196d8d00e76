/*
 * Holds the profile screen's state: which profile sid and room are shown, plus the LiveData that
 * views observe for the top layout, follow changes and the fenraRio list. Loads run in
 * viewModelScope through repository.apiCall, and each result goes through postResponse to a block
 * that publishes it.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import app.preferences.AccountPreference
import com.kakao.mmoa.data.model.ProfileModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProfileViewModel2 : BaseViewModel<ProfileViewModel>(ProfileViewModel()) {
    @JvmField
    var profileSid: String? = null
    @JvmField
    var roomId: String? = null
    // Whether the shown profile belongs to the signed-in account
    var isMyProfile = false
    var currentPage = -1
    val uiState = MutableLiveData<ProfileTopLayoutLiveDataModel>()
    val profileUpdate = MutableLiveData<ProfileModel>()
    val alarmStatus = MutableLiveData<Boolean>()
    val unfollowed = MutableLiveData<ProfileModel>()
    val fenraRio = MutableLiveData<List<ProfileModel>>()
    val isLoading = MutableLiveData<Boolean>()
    var isLoaded = false

    fun getProfile(): ProfileModel? {
        return repository.profile
    }

    /**
     * Returns the Deferred so callers can await the load. profileSid!! throws inside the coroutine
     * if no sid was set first.
     */
    fun loadProfileAsync(): Deferred<Unit> {
        return viewModelScope.async {
            val repo = repository
            postResponse(repo.apiCall(
                LoadProfileCoroutine(repo, profileSid!!))) { profile -> uiState.value = ProfileTopLayoutLiveDataModel(profile) }
        }
    }

    fun requestFenraRio() {
        viewModelScope.launch {
            postResponse(repository.apiCall(RecommendListCoroutine(repository))) { fenraRio.value = it.profiles }
        }
    }

    /**
     * Setting profileSid here also recomputes isMyProfile; assigning the field directly leaves
     * isMyProfile unchanged.
     */
    fun setProfileSid(profileSid: String?) {
        this.profileSid = profileSid
        val profile = AccountPreference.getInstance().profile
        isMyProfile = profile?.profileSid == this.profileSid
    }
}
