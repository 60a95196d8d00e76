package com.kakao.mmoa.ui.browser

import android.os.Bundle

import g9.ScreenType

import jc.UrlLauncher

import p9.BaseActivity

class MmoaRedirectBrowserActivity : BaseActivity() {

    override fun getPageType(): ScreenType = ScreenType.NOT_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent?.data
        UrlLauncher.open(this, url?.toString())
        finish()
    }
}
