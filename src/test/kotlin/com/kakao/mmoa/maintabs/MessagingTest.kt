package com.kakao.mmoa.maintabs

import android.app.NotificationManager
import android.view.View
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost.call
import com.kakao.mmoa.maintabs.MainTabsHost.withText
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.preferences.AccountPreference
import com.kakao.sdk.common.SignInAccount
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

/**
 * Messaging: the personal channel (an invitation's snackbar leads to the room; another
 * device's login signs this one out) and the global notice channel. A message sent before the
 * app has subscribed is not delivered, so the sender repeats it until it shows.
 */
@RunWith(AppTestRunner::class)
class MessagingTest {
    /**
     * Waits for [inviter]'s invitation to [room] to show on [main]; returns the snackbar's "go to room"
     * button. The app leaves invitations to push while its notifications are on, so they are off here.
     */
    private fun invitation(main: android.app.Activity, bob: String, inviter: String, me: String, room: String): View = Host.waitFor {
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        withText(main.window.decorView, "$inviter invited you to Late show") ?: null.also {
            call(bob, "POST", "api/rooms/$room/invite-member", mapOf("profileSids" to listOf(me)))
        }
    }.let { (it.parent as View).findViewById(R.id.btn_snackbar_ok) }

    @Test
    fun anInvitationShowsItsSnackbarWhoseButtonJoinsTheRoom() {
        val bob = MainTabsHost.otherUser("bob")
        val (me, main) = MainTabsHost.signIn("alice")
        val room = MainTabsHost.startRoom(bob, "Late show")
        invitation(main, bob, "bob", me, room).performClick()
        Host.waitFor { main.miniPlayerFragment }
        assertEquals(2, Host.waitFor { MainTabsHost.members(me, room).takeIf { it == 2 } })
    }

    @Test
    fun noticeChannelMessagesShowAsSnackbarOrAlert() {
        val (_, main) = MainTabsHost.signIn("carol")
        Host.waitFor { withText(main.window.decorView, "Maintenance at noon") ?: null.also { Host.backend.broadcast("Maintenance at noon") } }
        Host.waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { withText(it, "Update the app") }
                ?: null.also { Host.backend.broadcast("Update the app", "ALERT") }
        }
    }

    @Test
    fun aLoginOnAnotherDeviceSignsThisOneOut() {
        val bob = MainTabsHost.otherUser("gina")
        val (me, main) = MainTabsHost.signIn("dave")
        invitation(main, bob, "gina", me, MainTabsHost.startRoom(bob, "Late show")) // the personal channel is listened to
        (URL(Host.backend.baseUrl + "api/user/force-login").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            setRequestProperty("ACCESS-TOKEN", "kakao-${SignInAccount.id}-0")
            setRequestProperty("X-kakao-mmoa-uuid", "another-device")
            doOutput = true
            outputStream.use { it.write("{}".toByteArray()) }
            assertEquals(200, responseCode)
        }
        Host.waitForScreen<LoginActivity>()
        assertTrue(AccountPreference.getInstance().accessToken.isNullOrEmpty())
    }
}
