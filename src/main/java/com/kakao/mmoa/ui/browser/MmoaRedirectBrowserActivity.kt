/*
 * Trampoline activity that hands the URI it was started with, as a string or null, to
 * ExternalLinkOpener and finishes in the same onCreate without setting any content.
 */
package com.kakao.mmoa.ui.browser

import android.os.Bundle

import app.tracking.ScreenPage

import app.sticker.download.ExternalLinkOpener

import app.webview.BaseActivity

class MmoaRedirectBrowserActivity : BaseActivity() {

    override fun getPageLog(): ScreenPage = ScreenPage.NOT_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent?.data
        ExternalLinkOpener.open(this, url?.toString())
        finish()
    }
}
