/*
 * Follows, follow-backs and unfollows through the profile screens, checking each step in both the
 * UI and the backend's counts. ProfileHost opens the signed-in profile; the followers and
 * following lists then lead to the other profile and back with back presses.
 */
package com.kakao.mmoa.profile

import android.view.View
import android.widget.TextView
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import app.friends.followers.FollowersFragment
import app.friends.following.FollowingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class FollowTest {
    /**
     * Reads one count from the profile of sid itself.
     */
    private fun count(sid: String, key: String) = MainTabsHost.call(sid, "GET", "api/profile")[key].asInt

    @Test
    fun followingAFollowerRaisesTheirCountInBothProfilesAndListsThem() {
        val fan = MainTabsHost.otherUser("fan")
        // fan follows the new profile in the hook, so its follower count starts at 1.
        val (me, main, mine) = ProfileHost.openMyProfile("followed") { MainTabsHost.call(fan, "POST", "api/follow", mapOf("targetProfileSid" to it)) }
        assertEquals("1", ProfileHost.text(mine, R.id.tv_follower_count))
        mine.findViewById<View>(R.id.cl_follower_count).performClick()
        val followers = MainTabsHost.page<FollowersFragment>(main)
        Host.waitFor { MainTabsHost.row(followers, "fan") }.performClick()
        val theirs = ProfileHost.shown(main, "fan")
        // fan has no followers before the follow-back.
        assertEquals("0", ProfileHost.text(theirs, R.id.tv_follower_count))
        theirs.findViewById<View>(R.id.btn_follow).performClick()
        // The follow-back raises fan's follower count and the signed-in profile's following count
        // on the backend.
        Host.waitFor { count(fan, "followerCount").takeIf { it == 1 } }
        assertEquals(1, count(me, "followingCount"))
        Host.waitFor { theirs.findViewById<TextView>(R.id.btn_follow).text.toString().takeIf { it == main.getString(R.string.following) } }

        main.onBackPressed()
        // Back on the followers list, the row's own button has to show following as well.
        val row = Host.waitFor { MainTabsHost.row(followers, "fan")?.takeIf { it.findViewById<TextView>(R.id.btn_follow).text == main.getString(R.string.following) } }
        row.performClick()
        Host.waitFor { ProfileHost.text(ProfileHost.shown(main, "fan"), R.id.tv_follower_count).takeIf { it == "1" } }
        main.onBackPressed()
        // Two back presses return from fan's profile and the list to the signed-in profile.
        main.onBackPressed()
        ProfileHost.shown(main, "followed")
        mine.findViewById<View>(R.id.cl_following_count).performClick()
        val following = MainTabsHost.page<FollowingFragment>(main)
        // Unfollowing from the following list drops fan's follower count to 0 and resets the
        // button.
        val button = Host.waitFor { MainTabsHost.row(following, "fan") }.findViewById<TextView>(R.id.btn_follow)
        button.performClick()
        Host.waitFor { count(fan, "followerCount").takeIf { it == 0 } }
        Host.waitFor { button.text.toString().takeIf { it == main.getString(R.string.follow) } }
    }
}
