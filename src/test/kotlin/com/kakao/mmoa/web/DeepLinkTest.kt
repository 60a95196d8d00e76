package com.kakao.mmoa.web

import android.widget.TextView
import app.main.tab.NavigationTarget
import app.sticker.download.Navigator
import com.kakao.mmoa.R
import com.kakao.mmoa.room.InRoom
import app.voicechat.room.VoiceChatRoomViewModel
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.main.MainTabActivity
import app.profile.ProfileFragment
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Instant
import java.time.temporal.ChronoUnit

/** App links (mmoa://...) opened while signed in: the splash routes them, the main tabs follow. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {
    /** Opens [link] from outside the app; returns the main tabs the splash then opens. */
    private fun linked(link: String): MainTabActivity {
        // Only activities started after this count, so a main tabs screen opened earlier, for
        // example by sign-in, is never returned.
        val before = Host.activities.size
        WebHost.openLink(link)
        // lastOrNull takes the newest main tabs screen, and the as? cast keeps the result null
        // until one exists.
        return Host.waitFor { Host.activities.drop(before).lastOrNull { it is MainTabActivity } as? MainTabActivity }
    }

    /**
     * Null while there is no mini player or while its view model is not a voice chat room.
     */
    private fun roomIn(main: MainTabActivity) = (main.miniPlayerFragment?.viewModel as? VoiceChatRoomViewModel)?.roomSid

    /**
     * Posts a schedule for the profile [sid], one hour ahead and cut to whole seconds, and returns
     * the roomSid field of the reply.
     */
    private fun schedule(sid: String, title: String): String = MainTabsHost.call(sid, "POST", "api/rooms/schedule",
        mapOf("title" to title, "scheduledAt" to Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString(), "topicList" to listOf("MUSIC")))["roomSid"].asString

    @Test
    fun aRoomLinkOpensThatRoom() {
        MainTabsHost.signIn("room.linker")
        val room = MainTabsHost.startRoom(MainTabsHost.otherUser("room.host"), "Linked room")
        val main = linked("mmoa://room/$room")
        Host.waitFor { roomIn(main)?.takeIf { it == room } }
    }

    @Test
    fun aProfileLinkOpensThatProfile() {
        MainTabsHost.signIn("profile.linker")
        val friend = MainTabsHost.otherUser("linked.friend")
        val main = linked("mmoa://profile/$friend")
        // The first wait ensures the profile fragment has a view; the second waits until the
        // linked user's name appears on screen.
        Host.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.view }
        Host.waitFor { Host.texts(main.window.decorView).takeIf { "linked.friend" in it } }
    }

    @Test
    fun aScheduleLinkShowsItsDetailAndAStartLinkStartsTheOwnSchedule() {
        val (me, _) = MainTabsHost.signIn("schedule.linker")
        // The schedule belongs to another user, so its link is expected to show only the detail
        // dialog.
        val other = schedule(MainTabsHost.otherUser("dj.host"), "Vinyl hour")
        var main = linked("mmoa://schedule/$other")
        Host.waitFor { (main.supportFragmentManager.findFragmentByTag("schedule_detail") as? ScheduleDetailDialog)?.view }
        // The cast and requireView rely on the previous wait having already seen the dialog's
        // view.
        Host.waitFor { Host.texts((main.supportFragmentManager.findFragmentByTag("schedule_detail") as ScheduleDetailDialog).requireView()).takeIf { "Vinyl hour" in it } }

        val mine = schedule(me, "My hour")
        // main is replaced by the main tabs screen that this second link opens.
        main = linked("mmoa://start-scheduled/$mine")
        Host.waitFor { roomIn(main)?.takeIf { it == mine } }
    }

    @Test
    fun aLeaveLinkFollowedInTheAppAsksItsModeratorToEndTheRoom() {
        val (me, _) = MainTabsHost.signIn("leave.linker")
        val room = MainTabsHost.startRoom(me, "Left room")
        val main = linked("mmoa://room/$room")
        Host.waitFor { roomIn(main)?.takeIf { it == room } }
        // Follows the leave link as an in-app push would, from the room's own screen.
        Navigator(main, null).navigateTo("mmoa://leave/$room", "push")
        WebHost.deliver(main)
        assertEquals(main.getString(R.string.chat_room_exit_desc), Host.waitFor { InRoom.dialog().findViewById<TextView>(android.R.id.message)?.text?.toString() })
        InRoom.confirm()
        // The room counts as ended once the backend's GET fails with CAN_NOT_FIND_ROOM;
        // runCatching turns the throw into that message.
        Host.waitFor { runCatching { Host.backend.call(me, "GET", "api/rooms/$room", null) }.exceptionOrNull()?.message?.takeIf { "CAN_NOT_FIND_ROOM" in it } }
    }

    @Test
    fun aLinkNoRouteTakesOpensTheMainTabsOnly() {
        MainTabsHost.signIn("notifications.linker")
        val main = linked("mmoa://notifications")
        // Gives any routing time to happen before checking that none did.
        Host.advance(1000)
        assertNull(main.miniPlayerFragment)
        assertEquals(null, main.intent.getParcelableExtra<NavigationTarget>("main_redirect_type"))
    }
}
