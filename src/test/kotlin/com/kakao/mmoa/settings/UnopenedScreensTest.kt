/*
 * Covers settings screens that are started straight from an intent. Each test signs in with
 * MainTabsHost.signIn, builds one screen with Host.start so that Host.top and Host.waitForScreen
 * can see it, and clicks through it. It then checks the activity's result, the screens it starts,
 * or the profile state read back from the backend.
 */
package com.kakao.mmoa.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.settings.eventalarm.EventAlarmSettingActivity
import com.kakao.mmoa.ui.settings.support.SupportConnectKakaopayActivity
import com.kakao.mmoa.ui.settings.support.SupportInfoActivity
import com.kakao.mmoa.ui.settings.support.SupportSettingActivity
import com.kakao.mmoa.ui.settings.support.SupportWithKakaopayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Screens that nothing in the app opens: started directly, after signing in. */
@RunWith(AppTestRunner::class)
class UnopenedScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Applies extras to a new explicit intent for type; Host.start records the activity, so
     * screens it opens are found later.
     */
    private fun start(type: Class<out Activity>, extras: Intent.() -> Unit = {}) = Host.start(Intent(app, type).apply(extras))

    /**
     * Reads isActivated of the first entry in the profile's support.supports; an empty array
     * throws and fails the test.
     */
    private fun payLinked(sid: String) =
        MainTabsHost.call(sid, "GET", "api/profile")["support"].asJsonObject["supports"].asJsonArray[0].asJsonObject["isActivated"].asBoolean

    @Test
    fun eventAlarmTogglesAndHandsTheSettingBack() {
        MainTabsHost.signIn("eventful")
        // With push set to true, the toggle starts out selected.
        val screen = start(EventAlarmSettingActivity::class.java) { putExtra("push", true) }
        val toggle = screen.findViewById<View>(R.id.iv_event_alarm_toggle)
        assertTrue(toggle.isSelected)
        screen.findViewById<View>(R.id.cl_event_alarm).performClick()
        // Lets work posted by the click run before the toggle is checked.
        Host.advance()
        assertFalse(toggle.isSelected)
        screen.findViewById<View>(R.id.btn_actionbar_back).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The default given here is true, so the check passes only if the result really carries
        // push=false.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("push", true))
    }

    @Test
    fun supportPayLinkConnectsAndDisconnectsAtTheBackend() {
        // The hook posts the profile as a support receiver before settings open, so the screen
        // shows the support block.
        val (sid, _) = MainTabsHost.signIn("supported") { MainTabsHost.call(it, "POST", "api/support/receiver") }
        val settings = start(SupportSettingActivity::class.java)
        assertTrue(settings.findViewById<View>(R.id.cl_for_support_available).isShown)
        assertFalse(settings.findViewById<View>(R.id.iv_kakaopay_toggle).isSelected)

        settings.findViewById<View>(R.id.cl_support_kakakopay).performClick()
        Host.waitForScreen<SupportConnectKakaopayActivity>().findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming starts a new SupportSettingActivity; this waits for a top screen that is not
        // the first one.
        val connected = Host.waitFor { (Host.top as? SupportSettingActivity)?.takeIf { it != settings } }
        Host.waitFor { connected.findViewById<View>(R.id.iv_kakaopay_toggle).isSelected.takeIf { it } }
        assertTrue(payLinked(sid))

        // On a linked profile the same row unlinks straight away, with no confirm screen.
        connected.findViewById<View>(R.id.cl_support_kakakopay).performClick()
        Host.waitFor { (!connected.findViewById<View>(R.id.iv_kakaopay_toggle).isSelected).takeIf { it } }
        assertFalse(payLinked(sid))
    }

    @Test
    fun supportGuideAndPayPageClose() {
        MainTabsHost.signIn("guided")
        start(SupportSettingActivity::class.java).findViewById<View>(R.id.cl_support_go_info).performClick()
        val info = Host.waitForScreen<SupportInfoActivity>()
        info.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirm finishes the info screen right away, so isFinishing is checked without waiting.
        assertTrue(info.isFinishing)

        val pay = start(SupportWithKakaopayActivity::class.java) { putExtra("url", "http://localhost/pay/me") }
        pay.findViewById<View>(R.id.btn_confirm).performClick()
        // The opened link leaves the app, so started reads it from the pay screen's shadow.
        assertEquals("http://localhost/pay/me", SettingsHost.started(pay).dataString)
        assertTrue(pay.isFinishing)
    }
}
