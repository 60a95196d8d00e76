/*
 * Checks the menu on another user's profile. The menu sheet hides the kick item, and share starts
 * a chooser whose text is SITE_URL followed by /@ and the display name. Report opens the report
 * screen with that user's profileSid. The other user follows the new profile in the before hook,
 * so they appear on the follower list through which their profile is reached.
 */
package com.kakao.mmoa.profile

import android.content.Intent
import android.view.View
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.report.ReportActivity
import app.friends.followers.FollowersFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class ProfileMenuTest {
    @Test
    fun anotherUsersMenuSharesTheirLinkAndReportsThem() {
        val fan = MainTabsHost.otherUser("fan")
        // The before hook receives the new profileSid, so the follow happens before the profile is
        // opened.
        val (_, main, mine) = ProfileHost.openMyProfile("menu") { MainTabsHost.call(fan, "POST", "api/follow", mapOf("targetProfileSid" to it)) }
        mine.findViewById<View>(R.id.cl_follower_count).performClick()
        Host.waitFor { MainTabsHost.row(MainTabsHost.page<FollowersFragment>(main), "fan") }.performClick()
        val theirs = ProfileHost.shown(main, "fan")
        // The menu is opened again for the report, so the report tap acts on a newly opened sheet
        // rather than on the one used for sharing.
        fun menu(): android.app.Dialog {
            theirs.findViewById<View>(R.id.btn_actionbar_more).performClick()
            return ShadowDialog.getLatestDialog()
        }
        val sheet = menu()
        // A visitor's sheet removes the kick item entirely: it is GONE, not just invisible.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tv_kick).visibility)
        sheet.findViewById<View>(R.id.tv_share).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals(h.a.a.config.AppConfig.SITE_URL + "/@fan", shared)

        menu().findViewById<View>(R.id.tv_report).performClick()
        val report = Host.waitForScreen<ReportActivity>()
        assertEquals(fan, report.intent.getStringExtra("profile_id"))
    }
}
