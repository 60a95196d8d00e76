package support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseRepository
import app.mvvm.BaseViewModel
import app.mvvm.Result
import app.preferences.AccountPreference
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.retrofit.service.ProfileService
import com.kakao.mmoa.retrofit.service.SupportService
import kotlinx.coroutines.launch

/**
 * Support settings: [successKakaopayForceConnection] is the pay link's state after a change, a
 * failed change goes to [errorDialog] (no answer) or [handleErrorEvent] (the backend's error).
 */
class SupportSettingViewModel : BaseViewModel<BaseRepository>(BaseRepository()) {
    val errorDialog = MutableLiveData<String?>()
    val successKakaopayForceConnection = MutableLiveData<Boolean>()
    val handleErrorEvent = MutableLiveData<ErrorModel>()

    fun disconnectKakaopay() {
        viewModelScope.launch {
            when (val result = repository.updateSupport { deleteKakaopay() }) {
                is Result.Success -> successKakaopayForceConnection.value = false
                is Result.NetworkError -> errorDialog.value = result.exception.message
                is Result.GenericError -> handleErrorEvent.value = result.error
            }
        }
    }
}

/**
 * Sends [call] to the support endpoints, then reads the profile again and stores it.
 */
suspend fun BaseRepository.updateSupport(call: suspend SupportService.() -> Unit) = apiCall {
    RetrofitClients.defaultRetrofit.create(SupportService::class.java).call()
    RetrofitClients.defaultRetrofit.create(ProfileService::class.java).getProfile().also { AccountPreference.instance.profile = it }
}
