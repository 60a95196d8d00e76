/*
 * Holds the screen's state: the profile the server returns after a link change and whether the
 * entered URL passed validation.
 */
package app.profile.openprofileinput

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.ProfileModel

class OpenProfileInputViewModel : BaseViewModel<OpenProfileInputRepository>(OpenProfileInputRepository()) {
    val profileData = MutableLiveData<ProfileModel>()
    val urlValidity = MutableLiveData<Boolean>()
}
