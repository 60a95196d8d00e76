/*
 * Holds the display-name screen's state for the check and update lambdas: trimedName is lateinit
 * and must be assigned before either reads it, and their results arrive through validationLiveData
 * and profileLiveData.
 */
package app.profile.displayname

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.ValidDisplayNameModel

class DisplayNameInputViewModel : BaseViewModel<DisplayNameInputRepository>(DisplayNameInputRepository()) {
    val profileLiveData: MutableLiveData<ProfileModel> = MutableLiveData()
    val validationLiveData: MutableLiveData<ValidDisplayNameModel> = MutableLiveData()
    var isNameValidated: Boolean = false
    lateinit var trimedName: String
}
