/*
 * Fetches the user profile after app-server login and, on success, completes the login flow. It
 * passes the profile sid to ProfileSidStore and saves the profile. It then triggers the my-profile
 * success action and an app config fetch, and requests the FCM token. When LoginManager is
 * cancelable, it opens the pending launch intent or the main tab. Errors are handled the same way
 * as in MmoaLoginTask.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.preferences.AccountPreference
import app.intent.LaunchIntentHolder
import app.fcm.FcmTokenListener
import app.tracking.PartnerUserHelper as ProfileSidStore
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.ui.main.MainTabActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileFetchTask(private val activity: Activity) {

    suspend fun run() {
        val loginState: LoginState = LoginManager.repository
        val response = loginState.apiCall(FetchProfile()::execute)
        LoginManager.postResponse(
            response,
            { ex -> ErrorModel.onErrorModel(this.activity, ErrorModel.defaultErrorModel(ex)) }, // onFail
            LoginErrorHandler(this.activity), // 상태 코드 핸들러
            { profileModel ->
                profileModel.profileSid?.let { userId ->
                    ProfileSidStore.syncUserId(userId)
                }
                // The profile is saved before any of the coroutines below are launched.
                AccountPreference.getInstance().profile = profileModel
                // The Main and IO launches are independent GlobalScope jobs, so their order
                // relative to each other and to the navigation below is not fixed.
                GlobalScope.launch(Dispatchers.Main) {
                    RequestMyProfileSuccess().execute()
                }
                GlobalScope.launch(Dispatchers.IO) {
                    AppConfigFetcher().fetch()
                }

                // Token retrieval is asynchronous, and FcmTokenListener receives the completed
                // task whenever it finishes.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(FcmTokenListener)

                // When not cancelable, no navigation happens and this activity stays open.
                if (LoginManager.cancelable) {
                    // 대기 중인 Intent가 없으면 메인 탭 화면으로 이동
                    var intent = LaunchIntentHolder.launchIntent
                    // A held launch intent takes precedence; only the main-tab fallback gets
                    // SINGLE_TOP, which reuses an existing top instance, and NO_ANIMATION.
                    if (intent == null) {
                        intent = Intent(this.activity, MainTabActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }
                    // NEW_TASK with CLEAR_TASK wipes the existing task so Back cannot return to
                    // login; addFlags also mutates the held launch intent itself.
                    if (LoginManager.clearTask) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    this.activity.startActivity(intent)
                    // The current activity is finished only after the next screen has been
                    // started.
                    this.activity.finish()
                }
            } // onSuccess
        )
    }
}
