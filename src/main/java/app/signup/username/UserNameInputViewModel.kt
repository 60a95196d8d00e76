/*
 * Drives the username step: the screen sets trimmedName, and optionally displayName and imageUrl,
 * then calls checkValidation or signUp and observes the LiveData results. A successful signup
 * chains into requestMyProfile, which then calls getAppConfig, so profile and config are fetched
 * only after the signup response has stored its token.
 */
package app.signup.username

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import app.preferences.AccountPreference
import app.preferences.SettingsPreference
import app.tracking.PartnerUserHelper as ProfileSidStore
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.SignupModel
import com.kakao.mmoa.data.model.ValidDisplayNameModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserNameInputViewModel : BaseViewModel<UserNameInputRepository>(
    UserNameInputRepository()
) {
    data class FilterResult(val error: ValidationError? = null, val returnValue: CharSequence? = null)

    /**
     * Must be assigned before signUp or checkValidation, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trimmedName: String

    val filterResult = MutableLiveData<ValidationError>()

    val validationResult = MutableLiveData<ValidDisplayNameModel>()

    val signupResult = MutableLiveData<SignupModel>()

    var displayName: String? = null

    var imageUrl: String? = null

    enum class ValidationError(val messageResId: Int = 0) {
        WRONG_START(R.string.tooltip_user_name_start_not_alphabet),
        REPEAT_SPECIAL_CHAR(R.string.error_user_name_repeat_special_char),
        WHITE_SPACE(R.string.error_user_name_white_space),
        UNACCEPTED_CHAR(R.string.error_user_name_unaccepted_char),
        MAX_COUNT(R.string.tooltip_user_name_too_long),
        MIN_COUNT(R.string.tooltip_user_name_too_long),
        /**
         * VALID has no message resource, only the default 0.
         */
        VALID
    }

    /**
     * 회원 가입 요청
     */
    fun signUp() {
        viewModelScope.launch {
            // Copies the fields into locals when the coroutine starts, so the request uses these
            // values even if the fields change later.
            val trimmedName = trimmedName
            val displayName = displayName
            val imageUrl = imageUrl
            val agreements = SettingsPreference.getInstance().agreements
            postResponse(repository.signup(trimmedName, displayName, imageUrl, agreements)) {
                signupResult.value = it

                requestMyProfile()
            }
        }
    }

    /**
     * 가입 직후에 Profile 정보와 AppConfig를 조사해서
     * preference에 저장한다.
     */
    fun requestMyProfile() {
        viewModelScope.launch {
            postResponse(repository.profile()) {
                val profileSid: String? = it.profileSid
                // Sync only runs when the profile carries a profileSid; a null one is skipped.
                if (profileSid != null) {
                    ProfileSidStore.syncUserId(profileSid)
                }
                AccountPreference.getInstance().profile = it

                getAppConfig()
            }
        }
    }

    /**
     * 사용자 이름을 서버에서 조사해서 적합한지 판단.
     */
    fun checkValidation() {
        viewModelScope.launch {
            postResponse(repository.checkValidation(trimmedName)) { validationResult.value = it }
        }
    }

    fun getAppConfig() {
        // GlobalScope on the IO dispatcher, so this request is not cancelled when the ViewModel's
        // scope is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            // Empty success handler: the repository already stored the config in
            // AppConfigPreference.
            postResponse(repository.getAppConfig()) { }
        }
    }
}
