/*
 * Holds LoginState plus loginResult, the token/error pair written by login callbacks.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel
import com.kakao.sdk.auth.model.OAuthToken

class LoginViewModel : BaseViewModel<LoginState>(LoginState()) {
    val loginResult = MutableLiveData<Pair<OAuthToken?, Throwable?>>()
}
