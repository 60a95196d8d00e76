// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.a

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.SignInAccount
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

/** The messenger app's answer: on success the device account's new token, else a cancelled error. */
class e(private val callback: (OAuthToken?, Throwable?) -> Unit, handler: Handler) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) =
        if (resultCode == Activity.RESULT_OK) callback(SignInAccount.login(), null)
        else callback(null, ClientError(ClientErrorCause.Cancelled, "login cancelled"))
}
