/*
 * Checks the alarm button on a followed profile by reading the relationship's nf setting from the
 * backend after each tap.
 */
package com.kakao.mmoa.profile

import android.view.View
import app.friends.following.FollowingFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class FollowAlarmTest {
    /**
     * Reads nf from the relationship between me and them.
     */
    private fun nf(me: String, them: String) = MainTabsHost.call(me, "GET", "api/profile/$them")["relationship"].asJsonObject["nf"].asString

    @Test
    fun theAlarmOnAFollowedProfileTurnsTheirNotificationsOnAndOff() {
        val star = MainTabsHost.otherUser("star")
        // fan follows star in the hook, so star is in the following list.
        val (me, main, mine) = ProfileHost.openMyProfile("fan") { MainTabsHost.call(it, "POST", "api/follow", mapOf("targetProfileSid" to star)) }
        mine.findViewById<View>(R.id.cl_following_count).performClick()
        Host.waitFor { MainTabsHost.row(MainTabsHost.page<FollowingFragment>(main), "star") }.performClick()
        val alarm = ProfileHost.shown(main, "star").findViewById<View>(R.id.btn_actionbar_alram)
        Host.waitFor { alarm.takeIf { it.isShown } }.performClick()
        // The first tap sets ALWAYS on the backend; the second sets it back to DEFAULT.
        Host.waitFor { nf(me, star).takeIf { it == "ALWAYS" } }
        Host.advance(1000) // the answer reaches the app, which binds the next tap to the new setting
        alarm.performClick()
        Host.waitFor { nf(me, star).takeIf { it == "DEFAULT" } }
    }
}
