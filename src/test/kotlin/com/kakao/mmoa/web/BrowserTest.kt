/*
 * The first test opens the notice page from settings and checks the browser's share, download and
 * file-chooser handling. The second starts the redirect activity straight from an intent.
 * Activities the browser starts outside the app are read with SettingsHost.started and answered
 * with receiveResult.
 */
package com.kakao.mmoa.web

import android.app.Activity
import android.app.DownloadManager
import android.webkit.WebChromeClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.kakao.mmoa.R
import com.kakao.mmoa.settings.SettingsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.browser.MmoaBrowserActivity
import com.kakao.mmoa.ui.browser.MmoaRedirectBrowserActivity
import h.a.a.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app browser on pages that this machine serves: share, downloads, the redirect trampoline. */
@RunWith(AppTestRunner::class)
class BrowserTest {
    @Test
    fun aPageOpenedFromSettingsIsSharedDownloadsItsAttachmentAndTakesAChosenFile() {
        val (_, settings) = SettingsHost.openSettings("browser.reader")
        SettingsHost.tapRow(settings, settings.getString(R.string.title_settings_notice))
        val browser = Host.waitForScreen<MmoaBrowserActivity>()
        val page = "${AppConfig.siteUrl}/web/magazine/notice"
        // Waits for this exact URL, not just any load.
        Host.waitFor { shadowOf(browser.webView).lastLoadedUrl?.takeIf { it == page } }

        browser.findViewById<android.view.View>(R.id.btn_actionbar_share).performClick()
        val chooser = SettingsHost.started(browser)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent in EXTRA_INTENT, and that intent holds the page URL
        // as its text.
        assertEquals(page, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // The page's engine hands the browser a link that the server sends as an attachment.
        val file = "${AppConfig.siteUrl}/web/magazine/notice.pdf"
        // The disposition names "x/notice.pdf", but the destination must end in
        // Downloads/notice.pdf, so the directory part is dropped.
        browser.webView.onDownloadStart(file, "agent", "attachment; filename=\"x/notice.pdf\"", "application/pdf", 10)
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // Tries request ids 0 and 1 and takes the first one found; the count above ensures there
        // is only one.
        val request = shadowOf((0L..1L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals(Uri.parse(file), request.uri)
        assertTrue(request.destination.toString().endsWith("/${Environment.DIRECTORY_DOWNLOADS}/notice.pdf"))

        // The page asks for a file: the chooser's pick reaches the page, a cancel answers null.
        val chosen = mutableListOf<List<Uri>?>()
        // Each call opens a new chooser and answers the intent the browser started with the given
        // result code and data.
        fun choose(result: Int, data: Intent?) {
            shadowOf(browser.webView).webChromeClient.onShowFileChooser(browser.webView, { chosen += it?.toList() }, object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            })
            shadowOf(browser).receiveResult(SettingsHost.started(browser), result, data)
        }
        choose(Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked/1")))
        // Waits for the first answer before cancelling, so the list order is fixed.
        Host.waitFor { chosen.singleOrNull() }
        choose(Activity.RESULT_CANCELED, null)
        // The cancel reaches the page as null.
        assertEquals(listOf(listOf(Uri.parse("content://media/picked/1")), null), chosen)
    }

    @Test
    fun theRedirectTrampolineHandsItsLinkToTheAppThatTakesItAndCloses() {
        val link = "${AppConfig.siteUrl}/web/event/1"
        // Nothing launches here, so reset clears activities and singletons left over from earlier
        // tests.
        Host.reset()
        val trampoline = WebHost.start(Intent(RuntimeEnvironment.getApplication(), MmoaRedirectBrowserActivity::class.java).setData(Uri.parse(link)))
        val out = SettingsHost.started(trampoline)
        // Comparing a pair checks the action and the link in one assertion.
        assertEquals(Intent.ACTION_VIEW to link, out.action to out.dataString)
        assertTrue(trampoline.isFinishing)
    }
}
