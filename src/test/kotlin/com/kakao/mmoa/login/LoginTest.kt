/*
 * Each test creates a user on Host.backend and binds the device's sign-in account to it. It then
 * launches the app, taps a login button, and checks the stored profile or the dialogs that the
 * backend's answers raise. Host.waitFor blocks yield null until the awaited state is reached,
 * which is why some checks end in takeIf.
 */
package com.kakao.mmoa.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.preferences.AccountPreference
import app.preferences.AppConfigPreference
import com.kakao.mmoa.R
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.login.LoginActivity
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.splash.SplashActivity
import com.kakao.sdk.auth.TalkAuthCodeActivity
import com.kakao.sdk.common.SignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in of an existing user from the launcher: account, messenger app, the start's auto-login, and the login's error answers. */
@RunWith(AppTestRunner::class)
class LoginTest {
    /**
     * Seed for account numbers: the nanoTime remainder modulo 1,000,000, times 100, plus
     * 5,000,000. For example, a remainder of 123,456 starts at 17,345,600, and each knownUser call
     * pre-increments it.
     */
    private var next = System.nanoTime() % 1_000_000 * 100 + 5_000_000

    /** A user with a profile on the backend, signed in to this device's sign-in account; returns profileSid and account. */
    private fun knownUser(name: String): Pair<String, Long> {
        val account = ++next
        SignInAccount.use(account)
        // Pairs the sid the backend returns with the numeric account, which the second-device test
        // builds its access token from.
        return Host.backend.createUser("$account", name) to account
    }

    @Test
    fun accountLoginOpensTheMainTabsAndTheNextStartLogsInByItself() {
        val (sid, _) = knownUser("known.user")
        Host.launch()
        Screens.tap(Host.waitForScreen<LoginActivity>().findViewById(R.id.btn_account))
        Host.waitForScreen<MainTabActivity>()
        assertEquals(sid, AccountPreference.getInstance().profile?.profileSid)

        // A second launch without signing out must reach the main tabs with no LoginActivity among
        // Host's activities, and must store the app config with the backend's notice key.
        Host.launch()
        Host.waitForScreen<MainTabActivity>()
        assertTrue(Host.activities.none { it is LoginActivity })
        assertEquals(Host.backend.noticeKey, AppConfigPreference.getInstance().getAppConfig()?.noticeKey)
    }

    @Test
    fun aLinkOpenedBeforeTheLoginIsFollowedAfterIt() {
        val friend = Host.backend.createUser("${++next}", "linked.friend")
        knownUser("link.opener")
        Host.reset()
        // After reset, the app is started at the splash screen with a view intent carrying the
        // friend's profile link.
        Host.start(Intent(Intent.ACTION_VIEW, Uri.parse("mmoa://profile/$friend")).setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java))
        Screens.tap(Host.waitForScreen<LoginActivity>().findViewById(R.id.btn_account))

        val main = Host.waitForScreen<MainTabActivity>()
        // The link survives the login: the main tabs get the friend's sid as the profile_id extra.
        assertEquals(friend, main.intent.getStringExtra("profile_id"))
    }

    @Test
    fun messengerAppLoginOpensTheMainTabs() {
        val (sid, _) = knownUser("talk.user")
        val messenger = ComponentName("com.kakao.talk", "com.kakao.talk.LoginActivity")
        // An activity answering that action in the default category is registered, so the talk
        // button has an app to hand the login to.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
            addActivityIfNotPresent(messenger)
            addIntentFilterForActivity(messenger, IntentFilter("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        Host.launch()
        Screens.tap(Host.waitForScreen<LoginActivity>().findViewById(R.id.btn_talk))
        val talk = Host.waitForScreen<TalkAuthCodeActivity>()
        // The reply is faked by returning RESULT_OK for the intent stored under key.login.intent.
        shadowOf(talk).receiveResult(talk.intent.getParcelableExtra("key.login.intent"), Activity.RESULT_OK, Intent())

        Host.waitForScreen<MainTabActivity>()
        assertEquals(sid, AccountPreference.getInstance().profile?.profileSid)
    }

    @Test
    fun aSecondDeviceIsAskedToForceTheLoginAndCancellingExits() {
        val (sid, account) = knownUser("two.phones")
        // The same account logs in directly against the backend under another device id, so the
        // app's login later finds it signed in elsewhere.
        val other = URL(Host.backend.baseUrl + "api/user/login").openConnection() as HttpURLConnection
        other.requestMethod = "POST"
        other.setRequestProperty("ACCESS-TOKEN", "kakao-$account-0")
        other.setRequestProperty("X-kakao-mmoa-uuid", "another-phone")
        assertEquals(200, other.responseCode)

        Host.launch()
        Screens.tap(Host.waitForScreen<LoginActivity>().findViewById(R.id.btn_account))
        // Cancelling the force-login dialog must leave every activity finishing or destroyed.
        Host.waitFor { dialog() }.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Host.waitFor { Host.activities.all { it.isFinishing || it.isDestroyed }.takeIf { it } }

        Host.launch()
        Screens.tap(Host.waitForScreen<LoginActivity>().findViewById(R.id.btn_account))
        Host.waitFor { dialog() }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitForScreen<MainTabActivity>()
        assertEquals(sid, AccountPreference.getInstance().profile?.profileSid)
    }

    @Test
    fun anOutdatedAppIsSentToTheStorePage() {
        knownUser("old.app")
        // A minimum version of 99 makes the login answer with the unsupported dialog; finally puts
        // back 0 for later tests.
        Host.backend.minAppVersion = "99"
        try {
            Host.launch()
            Screens.tap(Host.waitForScreen<LoginActivity>().findViewById(R.id.btn_account))
            val dialog = Host.waitFor { dialog() }
            assertEquals("This version is no longer supported", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Idling the main looper lets the click start the next activity before it is peeked.
            shadowOf(Looper.getMainLooper()).idle()
            val store = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
            assertEquals("https://play.google.com/store/apps/details?id=com.kakao.mmoa", store.dataString)
        } finally {
            Host.backend.minAppVersion = "0"
        }
    }

    /**
     * The latest dialog, only while it is a showing AlertDialog; otherwise null.
     */
    private fun dialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
}
