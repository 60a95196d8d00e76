package com.kakao.mmoa.web

import app.main.tab.NavigationTarget
import app.voicechat.room.VoiceChatRoomViewModel
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.main.MainTabActivity
import app.profile.ProfileFragment
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import android.widget.TextView
import com.kakao.mmoa.R
import com.kakao.mmoa.room.InRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Instant
import java.time.temporal.ChronoUnit

/** App links (mmoa://...) opened while signed in: the splash routes them, the main tabs follow. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {
    private fun linked(link: String) = WebHost.follow(link) as MainTabActivity

    private fun roomIn(main: MainTabActivity) = (main.miniPlayerFragment?.viewModel as? VoiceChatRoomViewModel)?.roomSid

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
        Host.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.view }
        Host.waitFor { Host.texts(main.window.decorView).takeIf { "linked.friend" in it } }
    }

    @Test
    fun aScheduleLinkShowsItsDetailAndAStartLinkStartsTheOwnSchedule() {
        val (me, _) = MainTabsHost.signIn("schedule.linker")
        val other = schedule(MainTabsHost.otherUser("dj.host"), "Vinyl hour")
        var main = linked("mmoa://schedule/$other")
        Host.waitFor { (main.supportFragmentManager.findFragmentByTag("schedule_detail") as? ScheduleDetailDialog)?.view }
        Host.waitFor { Host.texts((main.supportFragmentManager.findFragmentByTag("schedule_detail") as ScheduleDetailDialog).requireView()).takeIf { "Vinyl hour" in it } }

        val mine = schedule(me, "My hour")
        main = linked("mmoa://start-scheduled/$mine")
        Host.waitFor { roomIn(main)?.takeIf { it == mine } }
    }

    @Test
    fun aLeaveLinkAsksToLeaveTheRoomInTheMiniPlayer() {
        MainTabsHost.signIn("leave.linker")
        val room = MainTabsHost.startRoom(MainTabsHost.otherUser("leave.host"), "Left room")
        val main = linked("mmoa://room/$room")
        Host.waitFor { roomIn(main)?.takeIf { it == room } }
        linked("mmoa://leave/$room")
        assertEquals(main.getString(R.string.chat_room_exit_desc), Host.waitFor { InRoom.dialog().findViewById<TextView>(android.R.id.message)?.text?.toString() })
        InRoom.confirm()
        Host.waitFor { main.miniPlayerFragment.let { if (it == null) true else null } }
    }

    @Test
    fun aLinkNoRouteTakesOpensTheMainTabsOnly() {
        MainTabsHost.signIn("notifications.linker")
        val main = linked("mmoa://notifications")
        Host.advance(1000)
        assertNull(main.miniPlayerFragment)
        assertEquals(null, main.intent.getParcelableExtra<NavigationTarget>("main_redirect_type"))
    }
}
