package app.profile.openprofileinput

import a1.q.e0
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.ProfileModel

class OpenProfileInputViewModel : BaseViewModel<OpenProfileInputRepository>(OpenProfileInputRepository()) {
    /**
     * Both update and delete store their returned profile here.
     */
    val profileData = e0<ProfileModel>()
    /**
     * InvalidUrlObserver acts only when this holds false.
     */
    val urlValidity = e0<Boolean>()
}
