package com.kakao.mmoa.maintabs

import android.view.View
import app.notification2.NotificationFragment
import app.profile.ProfileFragment
import app.roomlist.RoomListFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost.call
import com.kakao.mmoa.maintabs.MainTabsHost.gone
import com.kakao.mmoa.maintabs.MainTabsHost.row
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Instant

/** The notifications inbox lists what the backend holds; a tap opens its target, a delete removes it. */
@RunWith(AppTestRunner::class)
class NotificationInboxTest {
    /** Signs [name] in, followed by [follower], and opens the inbox from the bell; returns the profileSid, main and the inbox. */
    private fun inbox(name: String, follower: String): Triple<String, MainTabActivity, View> {
        val (me, main) = MainTabsHost.signIn(name) { call(follower, "POST", "api/follow", mapOf("targetProfileSid" to it)) }
        MainTabsHost.page<RoomListFragment>(main).findViewById<View>(R.id.btn_noti).performClick()
        return Triple(me, main, MainTabsHost.page<NotificationFragment>(main))
    }

    /** The follow notification's row: its text is the message and the time since it came. */
    private fun followRow(inbox: View, follower: String) = row(inbox, "$follower started following you just now")

    @Test
    fun tappingAnItemOpensItsTarget() {
        val gus = MainTabsHost.otherUser("gus")
        val (_, _, page) = inbox("hana", gus)
        Host.waitFor { followRow(page, "gus") }.performClick()
        // The link's route leads to the main tabs (Host starts them anew rather than on top), which open the profile.
        assertEquals(gus, Host.waitFor { (Host.top as? MainTabActivity)?.mainTabFragment as? ProfileFragment }.arguments?.getString("sid"))
    }

    @Test
    fun anItemIsDeleted() {
        val ivan = MainTabsHost.otherUser("ivan")
        val (me, _, page) = inbox("jill", ivan)
        MainTabsHost.pickFromContextMenu(Host.waitFor { followRow(page, "ivan") }, R.id.delete)
        Host.waitFor { gone { followRow(page, "ivan") } }
        assertEquals(0, call(me, "GET", "api/notification/history")["history"].asJsonArray.size())
    }

    @Test
    fun aScheduleStartNamingItsHostOutsideTheTextIsListed() {
        val host = MainTabsHost.otherUser("show.host")
        val room = call(host, "POST", "api/rooms/schedule", mapOf("title" to "Late show", "scheduledAt" to Instant.now().plusSeconds(300).toString()))["roomSid"].asString
        val (_, main) = MainTabsHost.signIn("fan") { call(it, "POST", "api/notification/scheduled-room", mapOf("roomSid" to room)) }
        call(host, "POST", "api/rooms/start-scheduled", mapOf("roomSid" to room))
        MainTabsHost.page<RoomListFragment>(main).findViewById<View>(R.id.btn_noti).performClick()
        Host.waitFor { row(MainTabsHost.page<NotificationFragment>(main), "\"Late show\" has started just now") }
    }
}
