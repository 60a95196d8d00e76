/*
 * Checks the settings screen end to end through the running app. Each test signs in a new profile
 * with SettingsHost.openSettings, works rows, buttons and dialogs, and then checks two things:
 * what the app shows or starts, and what the backend stored, read back with MainTabsHost.call.
 * Host.waitFor and Host.advance move both the main looper and real time forward, so network
 * replies and activity starts arrive before the assertions run. Host does not start activities
 * from outside the app's package, so SettingsHost.started takes their intents from the starting
 * activity's shadow.
 */
package com.kakao.mmoa.settings

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.browser.MmoaBrowserActivity
import com.kakao.mmoa.ui.settings.AskWebViewActivity
import com.kakao.mmoa.ui.settings.SettingsActivity
import com.kakao.mmoa.ui.settings.alarm.AlarmFreqActivity
import com.kakao.mmoa.ui.settings.termspolicy.TermsPolicyActivity
import com.kakao.mmoa.ui.settings.topic.SettingsTopicActivity
import h.a.a.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * AppTestRunner keeps one backend for the whole JVM, and every test class talks to it, so each
 * test here signs in under a different profile name.
 */
@RunWith(AppTestRunner::class)
class SettingsTest {
    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Asks the backend for the profile's settings and picks out one key, which the tests then read
     * as a string or as an array.
     */
    private fun setting(sid: String, key: String) = MainTabsHost.call(sid, "GET", "api/setting")[key]

    @Test
    fun inviteSharesTheSiteThroughTheMessengerElseOffersToInstallIt() {
        val (_, settings) = SettingsHost.openSettings("sharer")
        settings.findViewById<View>(R.id.invite).performClick()
        // No installed app takes the messenger's link yet, so the invite shows a dialog, and its
        // texts must include the install error message.
        assertTrue(Host.texts(SettingsHost.dialog().window!!.decorView).contains(app.getString(R.string.kakao_link_kakao_talk_install_error)))

        // Registers an activity of the messenger's package for the link's VIEW intent, so the
        // second tap finds a target and shares instead of showing the dialog.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://send")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = AppConfig.messengerPackage; name = "Share" } })
        settings.findViewById<View>(R.id.invite).performClick()
        // The share leaves the app, so Host never starts it, and started reads the intent from the
        // settings activity's shadow instead.
        val share = SettingsHost.started(settings)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(AppConfig.siteUrl, share.getStringExtra(Intent.EXTRA_TEXT))

        SettingsHost.tapRow(settings, app.getString(R.string.title_settings_notice))
        val page = SettingsHost.webView(Host.waitForScreen<MmoaBrowserActivity>().window.decorView)!!
        // lastLoadedUrl stays null until the page begins loading, so waitFor keeps polling until
        // it is set.
        assertEquals("${AppConfig.siteUrl}/web/magazine/notice", Host.waitFor { shadowOf(page).lastLoadedUrl })
    }

    @Test
    fun choosingLowReachesTheBackendAndShowsWhenReopened() {
        val (sid, settings) = SettingsHost.openSettings("alarmer")
        SettingsHost.tapRow(settings, app.getString(R.string.title_settings_item_alarm))
        val alarm = Host.waitForScreen<AlarmFreqActivity>()
        alarm.findViewById<View>(R.id.cl_low).performClick()
        alarm.findViewById<View>(R.id.btn_save).performClick()
        // takeIf turns false into null, so waitFor waits until the save closes the screen, and
        // only then is the backend read.
        Host.waitFor { alarm.isFinishing.takeIf { it } }
        assertEquals("LOW", setting(sid, "frequency").asString)

        // The settings list shows the low label only after it refreshes, once the alarm screen has
        // closed.
        Host.waitFor { MainTabsHost.withText(settings.window.decorView, app.getString(R.string.alarm_freq_low)) }
        SettingsHost.tapRow(settings, app.getString(R.string.title_settings_item_alarm))
        // The reopened screen must be a new instance; the first one may still be in the list, so
        // it is skipped by comparison.
        val again = Host.waitFor { (Host.top as? AlarmFreqActivity)?.takeIf { it != alarm } }
        assertTrue(again.findViewById<View>(R.id.iv_low).isSelected)
        assertFalse(again.findViewById<View>(R.id.iv_mid).isSelected)
    }

    @Test
    fun withTheChannelOffTheAlarmItemOpensTheSystemSettings() {
        // The hook runs after sign-in and before the profile opens, so settings build with the
        // channel already off and show the disabled row.
        val (sid, settings) = SettingsHost.openSettings("muted") {
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
                // On Android, creating a channel under an existing id keeps the old importance, so
                // the channel is deleted first to make IMPORTANCE_NONE take hold.
                deleteNotificationChannel("mmoa_channel_id")
                createNotificationChannel(NotificationChannel("mmoa_channel_id", "off", NotificationManager.IMPORTANCE_NONE))
            }
        }
        SettingsHost.tapRow(settings, app.getString(R.string.alarm_disabled))
        val intent = SettingsHost.started(settings)
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.action)
        assertEquals("mmoa_channel_id", intent.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The stored frequency is still MID, so opening the system settings changed nothing at the
        // backend.
        assertEquals("MID", setting(sid, "frequency").asString)
    }

    @Test
    fun topicsAreSavedOnlyOnceThreeAreChosen() {
        val (sid, settings) = SettingsHost.openSettings("topical")
        SettingsHost.tapRow(settings, app.getString(R.string.title_settings_item_topic))
        val topics = Host.waitForScreen<SettingsTopicActivity>()
        val list = topics.findViewById<RecyclerView>(R.id.lv_list)
        val next = topics.findViewById<View>(R.id.btn_next)
        // getChildAt returns null until the third row is laid out, so this waits for at least
        // three rows.
        Host.waitFor { list.getChildAt(2) }
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        assertFalse(next.isEnabled)
        // The button is pressed even though disabled, to show that two choices save nothing; the
        // 500 ms give any request time to reach the backend.
        next.performClick()
        Host.advance(500)
        assertEquals(0, setting(sid, "topicList").asJsonArray.size())

        list.getChildAt(2).performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        Host.waitFor { topics.isFinishing.takeIf { it } }
        assertEquals(3, setting(sid, "topicList").asJsonArray.size())
        // After the save, the topic row in settings shows the count 3.
        Host.waitFor { MainTabsHost.row(settings.findViewById(R.id.lv_list), "3") }
    }

    @Test
    fun termsOpenTheirPagesFromThisMachineInTheAppsBrowser() {
        val (_, settings) = SettingsHost.openSettings("reader")
        SettingsHost.tapRow(settings, app.getString(R.string.title_settings_terms_and_policy))
        SettingsHost.tapRow(Host.waitForScreen<TermsPolicyActivity>(), app.getString(R.string.terms_service_terms))
        val page = SettingsHost.webView(Host.waitForScreen<MmoaBrowserActivity>().window.decorView)!!
        // Only the prefix is compared, because the terms URL carries a query after the "?".
        assertTrue(Host.waitFor { shadowOf(page).lastLoadedUrl }.startsWith("${AppConfig.siteUrl}/web/policy/terms?"))
    }

    @Test
    fun askLoadsTheSupportFormSignedInAndAttachesAChosenImage() {
        val (_, settings) = SettingsHost.openSettings("asker")
        SettingsHost.tapRow(settings, app.getString(R.string.title_settings_ask))
        val ask = Host.waitForScreen<AskWebViewActivity>()
        val form = shadowOf(ask.webView)
        assertTrue(form.lastLoadedUrl.startsWith("http://${AppConfig.supportHost}/audio/android/requests?"))
        // lastAdditionalHttpHeaders holds the headers passed along with loadUrl; the !! fails the
        // test if no AUTHORIZATION header was sent.
        assertTrue(form.lastAdditionalHttpHeaders["AUTHORIZATION"]!!.startsWith("kakao-"))

        var chosen: Array<Uri>? = null
        // Calls the app's WebChromeClient the way the page engine does when a file input is used;
        // the lambda stands in as the ValueCallback and records the URIs.
        form.webChromeClient.onShowFileChooser(ask.webView, { chosen = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        })
        val pick = shadowOf(ask).nextStartedActivityForResult
        // receiveResult finds the pending request by its intent and passes the result to the
        // activity's onActivityResult under code 100.
        assertEquals(100, pick.requestCode)
        val image = Uri.parse("content://media/external/images/1")
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), chosen?.toList())
    }
}
