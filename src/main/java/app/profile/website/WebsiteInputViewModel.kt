package app.profile.website

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.ProfileModel

/**
 * State of the website link screen: the profile the update returned, and whether the typed URL
 * passed the check.
 */
class WebsiteInputViewModel : BaseViewModel<WebsiteInputRepository>(WebsiteInputRepository()) {
    val websiteResult = MutableLiveData<ProfileModel>()
    val urlValid = MutableLiveData<Boolean>()
}
