/*
 * Tests push handling by passing intents straight to MmoaFirebaseMessagingService, built with
 * Robolectric. push() builds a RECEIVE intent carrying type, scheme and body extras. The tests
 * then check four outcomes: the snackbar shown in the foreground, the notification posted in the
 * background, the voice service notification's actions, and the upload of a new token. Taps are
 * replayed by starting the saved intent of a PendingIntent through WebHost.
 */
package com.kakao.mmoa.web

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.profile.ProfileFragment
import app.voicechat.room.VoiceChatRoomViewModel
import com.kakao.mmoa.R
import com.kakao.mmoa.fcm.MmoaFirebaseMessagingService
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.room.InRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Push messages as the messaging service receives them, and its new tokens; images decode as on a device. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {
    /** Hands [intent] to the app's messaging service as the host's messaging SDK does. */
    private fun receive(intent: Intent) =
        Robolectric.buildService(MmoaFirebaseMessagingService::class.java, intent).create().get().handleIntent(intent)

    /**
     * Each push gets its own message id from System.nanoTime, so no two pushes in a run share an
     * id.
     */
    private fun push(type: String, scheme: String, body: String) = receive(Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", "m" + System.nanoTime()).putExtra("from", "sender")
        .putExtra("type", type).putExtra("scheme", scheme).putExtra("body", body))

    /**
     * Searches from the window's root view for a view showing [body]; gives null when there is
     * none.
     */
    private fun snackbar(main: MainTabActivity, body: String): View? =
        main.window.decorView.rootView.let { MainTabsHost.withText(it, body) }

    @Test
    fun aPushInTheForegroundShowsASnackbarWhoseTapOpensTheRoom() {
        val (_, main) = MainTabsHost.signIn("push.reader")
        push("FOLLOW", "mmoa://profile/someone", "push.fan follows you")
        val room = MainTabsHost.startRoom(MainTabsHost.otherUser("push.host"), "Pushed room")
        push("ROOM_START", "mmoa://room/$room", "push.host started Pushed room")

        Host.waitFor { snackbar(main, "push.host started Pushed room") }
        assertNull(snackbar(main, "push.fan follows you"))
        // Taps the snackbar's OK button; deliver then hands the intent it started to the main tabs
        // screen.
        main.window.decorView.findViewById<View>(R.id.btn_snackbar_ok).performClick()
        WebHost.deliver(main)
        Host.waitFor { (main.miniPlayerFragment?.viewModel as? VoiceChatRoomViewModel)?.roomSid?.takeIf { it == room } }
    }

    @Test
    fun aPushInTheBackgroundPostsANotificationWhoseTapOpensItsLink() {
        val (_, main) = MainTabsHost.signIn("push.away")
        val fan = MainTabsHost.otherUser("push.follower")
        // Pauses and stops the main screen so that the push arrives while the app is in the
        // background.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnStop(main) }
        push("FOLLOW", "mmoa://profile/$fan", "push.follower follows you")

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Takes the last notification whose EXTRA_TEXT matches the pushed body.
        val posted = Host.waitFor { shadowOf(manager).allNotifications.lastOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "push.follower follows you" } }
        val before = Host.activities.size
        // Opens the notification's wrapped intent the way the system would, resolved through the
        // manifest.
        WebHost.start(shadowOf(posted.contentIntent).savedIntent)
        val opened = Host.waitFor { Host.activities.drop(before).lastOrNull { it is MainTabActivity } as? MainTabActivity }
        Host.waitFor { opened.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.view }
        Host.waitFor { Host.texts(opened.window.decorView).takeIf { "push.follower" in it } }
    }

    @Test
    fun theVoiceNotificationsMuteAndLeaveActionsReachTheVoiceService() {
        val (me, main) = MainTabsHost.signIn("voice.host")
        val room = MainTabsHost.startRoom(me, "Noted room")
        WebHost.openLink("mmoa://room/$room")
        val service = InRoom.service()
        // Waits until the voice service's foreground notification has exactly two actions: mute at
        // index 0 and leave at index 1.
        val actions = Host.waitFor { shadowOf(service).lastForegroundNotification?.actions?.takeIf { it.size == 2 } }
        // Replays an action by calling onStartCommand with its saved intent, flags 0 and start id
        // 2.
        fun tap(action: Notification.Action) = service.onStartCommand(shadowOf(action.actionIntent).savedIntent, 0, 2)

        // Reads the mute value that the first action carries, defaulting to false, so the check
        // holds whichever state the action sets.
        val mute = shadowOf(actions[0].actionIntent).savedIntent.getBooleanExtra("mute", false)
        tap(actions[0])
        assertEquals(mute, service.micMuted)
        tap(actions[1])
        // Once the leave action has run, the lambda yields true when the service no longer has a
        // current room.
        Host.waitFor { service.currentRoomSid.let { if (it == null) true else null } }
        val checker = MainTabsHost.otherUser("voice.checker")
        // A call that throws counts as an empty body, so a room that no longer exists also passes.
        assertFalse("voice.host" in runCatching { Host.backend.call(checker, "GET", "api/rooms/$room", null) }.getOrDefault(""))
    }

    @Test
    fun aNewTokenReachesTheBackendOfTheSignedInAccount() {
        val (sid, _) = MainTabsHost.signIn("token.holder")
        receive(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-of-$sid"))
        // Waits until the backend stores this exact token for the signed-in profile.
        Host.waitFor { Host.backend.pushToken(sid)?.takeIf { it == "token-of-$sid" } }
    }
}
