package com.kakao.mmoa.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.webkit.WebView
import app.shared.core.base.logging.Logger
import java.util.Timer
import java.util.TimerTask

class CustomWebView : WebView {
	constructor(context: Context, attrs: AttributeSet?) : super(
			context, attrs, 0
	)

	override fun destroy() {
		val settings = settings
		// 줌 컨트롤이 켜져 있으면 컨트롤이 사라진 뒤에 destroy 한다
		if (settings.builtInZoomControls) {
			val zoomControlsTimeout =
					ViewConfiguration.getZoomControlsTimeout().toLong()
			// Destroy waits until the zoom controls have timed out, plus a 1000 ms margin, and
			// then runs on the main thread.
			Timer().schedule(object : TimerTask() {
				override fun run() {
					Handler(Looper.getMainLooper()).post { super@CustomWebView.destroy() }
				}
			}, zoomControlsTimeout + 1000)
		} else {
			super.destroy()
		}
	}

	override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
		// A NullPointerException from the superclass is logged and swallowed, so focus changes
		// cannot crash the view.
		try {
			super.onWindowFocusChanged(hasWindowFocus)
		} catch (e: NullPointerException) {
			Logger.logException(e)
		}
	}
}
