/*
 * Checks that hiding a suggested profile removes it from the backend's recommendations, both on
 * another user's profile panel and in the full list. A third user follows two other users and then
 * the new profile. This makes both of those users show up as suggestions, and it makes the third
 * user reachable from the follower list. The backend's recommendation set is compared after each
 * hide.
 */
package com.kakao.mmoa.profile

import android.view.View
import app.friends.followers.FollowersFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import fenrario.FenraRioFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RecommendTest {
    /**
     * Asks the backend for up to 100 recommendations for [sid] and keeps only their display names.
     * Returning a set means order and duplicates do not matter.
     */
    private fun suggested(sid: String) =
        MainTabsHost.call(sid, "GET", "api/profile/recommendation?size=100")["profiles"].asJsonArray.map { it.asJsonObject["displayName"].asString }.toSet()

    @Test
    fun aHiddenSuggestionStaysHiddenOnTheProfileAndInTheFullList() {
        val fan = MainTabsHost.otherUser("fan")
        for (name in listOf("sugar", "spice")) MainTabsHost.call(fan, "POST", "api/follow", mapOf("targetProfileSid" to MainTabsHost.otherUser(name)))
        val (me, main, mine) = ProfileHost.openMyProfile("suggested") { MainTabsHost.call(fan, "POST", "api/follow", mapOf("targetProfileSid" to it)) }
        mine.findViewById<View>(R.id.cl_follower_count).performClick()
        Host.waitFor { MainTabsHost.row(MainTabsHost.page<FollowersFragment>(main), "fan") }.performClick()
        val theirs = ProfileHost.shown(main, "fan")
        val panel = theirs.findViewById<View>(R.id.cl_recommended_friends)
        // Waiting for the other suggestion first makes sure the panel has loaded before one row is
        // closed.
        Host.waitFor { MainTabsHost.row(panel, "spice") }
        Host.waitFor { MainTabsHost.row(panel, "sugar") }.findViewById<View>(R.id.ib_close).performClick()
        Host.waitFor { MainTabsHost.gone { MainTabsHost.row(panel, "sugar") } }
        // The follower is still recommended, so the close removed only the tapped profile.
        assertEquals(setOf("fan", "spice"), suggested(me))

        theirs.findViewById<View>(R.id.btn_see_all).performClick()
        val all = MainTabsHost.page<FenraRioFragment>(main)
        // In the full list, a profile is hidden through the delete item of its context menu rather
        // than through a close button.
        MainTabsHost.pickFromContextMenu(Host.waitFor { MainTabsHost.row(all, "spice") }, R.id.delete)
        Host.waitFor { MainTabsHost.gone { MainTabsHost.row(all, "spice") } }
        // The profile hidden earlier on the panel is not listed here either; row yields null when
        // no row matches.
        assertEquals(null, MainTabsHost.row(all, "sugar"))
        assertEquals(setOf("fan"), suggested(me))
    }
}
