package com.kakao.mmoa.settings

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.ui.settings.SettingsActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Settings as a signed-in user reaches them: the main tabs, the own profile, its gear. */
object SettingsHost {
    /** Signs in as a new profile [name] and opens settings; returns its profileSid and the screen. */
    fun openSettings(name: String, before: () -> Unit = {}): Pair<String, SettingsActivity> {
        val (sid, main) = MainTabsHost.signIn(name)
        before()
        Host.waitFor { main.findViewById<View>(R.id.iv_profile_thumbnail)?.takeIf { it.isShown } }.performClick()
        Host.waitFor { Host.top.findViewById<View>(R.id.btn_actionbar_settings)?.takeIf { it.isShown } }.performClick()
        return sid to Host.waitForScreen<SettingsActivity>()
    }

    /** Taps the list row of [screen] that shows [text], scrolling down to it. */
    fun tapRow(screen: Activity, text: String) {
        val list = screen.findViewById<RecyclerView>(R.id.lv_list)
        Host.waitFor { MainTabsHost.row(list, text) ?: null.also { list.scrollBy(0, 200) } }.performClick()
    }

    /**
     * Waits for [from] to start an activity, also one outside the app (which Host does not start),
     * and returns its intent. Lets time pass without starting anything.
     */
    fun started(from: Activity, ms: Long = 10000): Intent {
        var left = ms
        while (left > 0) {
            shadowOf(from).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            left -= 50
        }
        throw AssertionError("nothing started")
    }

    /** Taps [view] as a finger does: a disabled view takes the touch without acting on it. */
    fun tap(view: View) {
        val at = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        Host.advance()
    }

    /** The dialog in front, once one shows. */
    fun dialog(): Dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** Presses the button [which] of the dialog in front. */
    fun pressDialog(which: Int) {
        val dialog = dialog()
        val button = (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(which) ?: (dialog as AlertDialog).getButton(which)
        button.performClick()
    }

    /** The first WebView under [view]. */
    fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
