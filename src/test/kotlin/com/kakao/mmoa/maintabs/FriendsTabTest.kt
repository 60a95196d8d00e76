/*
 * Checks the friends tab's row actions. Each test signs in a user who follows the given profiles,
 * opens the FRIENDS tab, and then taps a friend's row or its right button. Outcomes are checked
 * through the main activity's fragments and through backend calls made as the friend.
 */
package com.kakao.mmoa.maintabs

import android.view.View
import app.friends.FriendsListFragment
import app.main.tab.MainTab
import app.profile.ProfileFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost.call
import com.kakao.mmoa.maintabs.MainTabsHost.row
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The friends tab lists the profiles one follows with what they are doing. */
@RunWith(AppTestRunner::class)
class FriendsTabTest {
    /** Signs in following [friends], then opens the FRIENDS tab; returns the profileSid and the tab's page. */
    private fun friendsTab(name: String, vararg friends: String): Triple<String, MainTabActivity, View> {
        // The block posts one follow per friend sid as the newly signed-in user.
        val (me, main) = MainTabsHost.signIn(name) { me ->
            friends.forEach { call(me, "POST", "api/follow", mapOf("targetProfileSid" to it)) }
        }
        main.tabLayout_.getTabAt(MainTab.FRIENDS.position)!!.view.performClick()
        return Triple(me, main, MainTabsHost.page<FriendsListFragment>(main))
    }

    @Test
    fun aFriendInARoomIsJoined() {
        val bob = MainTabsHost.otherUser("bob")
        val room = MainTabsHost.startRoom(bob, "Bob's corner")
        val (me, main, page) = friendsTab("alice", bob)
        // With the friend in a room, the row's right button joins it and the mini player appears.
        Host.waitFor { row(page, "bob") }.findViewById<View>(R.id.tv_right_btn).performClick()
        Host.waitFor { main.miniPlayerFragment }
        // takeIf keeps waitFor waiting until the room counts exactly two members.
        assertEquals(2, Host.waitFor { MainTabsHost.members(me, room).takeIf { it == 2 } })
    }

    @Test
    fun aRoomIsStartedWithAnIdleFriend() {
        val carol = MainTabsHost.otherUser("carol")
        val (me, main, page) = friendsTab("dave", carol)
        Host.waitFor { row(page, "carol") }.findViewById<View>(R.id.tv_right_btn).performClick()
        Host.waitFor { main.miniPlayerFragment }
        // For an idle friend, the same button starts a room. The friend's notification history
        // must then hold exactly one ROOM_INVITE, because single fails otherwise, and it must name
        // this user's sid.
        val invited = call(carol, "GET", "api/notification/history")["history"].asJsonArray
            .map { it.asJsonObject }.single { it["type"].asString == "ROOM_INVITE" }
        assertEquals(me, invited["meta"].asJsonObject["profileSid"].asString)
    }

    @Test
    fun aFriendsRowOpensTheirProfile() {
        val erin = MainTabsHost.otherUser("erin")
        val (_, main, page) = friendsTab("frank", erin)
        Host.waitFor { row(page, "erin") }.performClick()
        // Tapping the row itself swaps the main fragment for a profile whose sid argument is the
        // friend's.
        assertEquals(erin, Host.waitFor { main.mainTabFragment as? ProfileFragment }.arguments?.getString("sid"))
    }
}
