package app.profile.image

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.ProfileEvent
import app.mvvm.BaseViewModel
import app.preferences.AccountPreference
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.model.ImageModel
import com.kakao.mmoa.data.model.ProfileModel
import de.greenrobot.event.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the profile photo screen and its source sheet: whose photo it is, the picked image, and
 * the upload's results.
 */
class ProfileImageViewModel : BaseViewModel<ProfileImageRequest>(ProfileImageRequest()) {
    var ownerSid: String? = null

    /**
     * The room the photo is changed from; it goes with the profile update.
     */
    var fromRoomSid: String? = null

    /**
     * Sign-up: the photo is uploaded before the account exists.
     */
    var isRecent = false

    /**
     * The source sheet uploads the picked image itself instead of handing it back.
     */
    var isLoading = false
    var selectedUri: Uri? = null

    /**
     * A photo already on the server (a recent one) to set instead of uploading.
     */
    var pendingPath: String? = null
    val uploadedImage = MutableLiveData<ImageModel>()

    /**
     * The uploaded photo's path during sign-up.
     */
    val errorMessage = MutableLiveData<String>()

    fun isCurrentProfile(): Boolean = ownerSid == AccountPreference.getInstance().profile?.profileSid

    fun createImageFile(dir: () -> Any): File =
        File.createTempFile("MM_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()), ".jpg", dir() as File)

    /**
     * Sets the pending server photo, or uploads the selected image: for sign-up only the upload,
     * otherwise as the new profile photo.
     */
    fun upload() {
        viewModelScope.launch {
            if (pendingPath != null) {
                RecentImageSelectCoroutine(this@ProfileImageViewModel).invoke()
                return@launch
            }
            repository.file = selectedUri?.let { copyToFile(it) }
            if (isRecent) {
                UploadImageForSignupLambda(this@ProfileImageViewModel).uploadImageForSignup()
            } else {
                postResponse(repository.apiCall { UploadProfileImageCoroutine(repository, fromRoomSid).invoke() }) { profile: ProfileModel ->
                    EventBus.getDefault().post(ProfileEvent(profile))
                    uploadedImage.value = profile.image
                }
            }
        }
    }

    private suspend fun copyToFile(uri: Uri): File = withContext(Dispatchers.IO) {
        val file = createImageFile(CacheDirProvider)
        GlobalApplication.getInstance().contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        file
    }
}
