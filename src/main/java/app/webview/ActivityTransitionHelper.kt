/*
 * Picks an enter and exit animation pair from the launching intent when AppConfig.enabled is set.
 * It applies the enter pair while the activity is created and the pop pair when it finishes. The
 * choice is held in transition between onCreateHelper and onFinish, so onFinish animates only if
 * creation picked a value.
 */
package app.webview

import android.graphics.Rect
import android.os.Bundle
import app.lifecycle.BaseActivityHelper
import app.lifecycle.KeyEventListener
import h.a.a.config.AppConfig
import app.sticker.download.TransitionAnim

class ActivityTransitionHelper(
    activity: KeyEventListener
) : BaseActivityHelper(activity) {

    /**
     * Set only by onCreateHelper. It stays null when AppConfig is disabled, the intent is null, or
     * the passed bundle lacks the animation, and then no transition is overridden.
     */
    var transition: TransitionAnim? = null

    override fun onFinish() {
        super.onFinish()
        if (AppConfig.enabled) {
            if (transition != null) {
                activity.overridePendingTransition(transition!!.popEnterRes, transition!!.popExitRes)
            }
        }
    }

    override fun onCreateHelper(savedInstanceState: Bundle?) {
        super.onCreateHelper(savedInstanceState)
        activity.requestedOrientation
        if (AppConfig.enabled) {
            if (activity.intent != null) {
                // A source rect takes precedence over an explicit animation bundle, and that case
                // uses TransitionAnim.none.
                if (activity.intent.hasExtra("com.kakao.mmoa.SourceRect")) {
                    val rect = activity.intent.getParcelableExtra<Rect>("com.kakao.mmoa.SourceRect")

                    // Useless
                    transition = TransitionAnim.none
                } else if (activity.intent.getBundleExtra("com.kakao.mmoa.ActivityTransition") != null) {
                    val bundle = activity.intent.getBundleExtra("com.kakao.mmoa.ActivityTransition")
                    transition =
                        if (bundle != null) bundle.getParcelable<TransitionAnim>("com.kakao.mmoa.ActivityTransition") else null
                } else {
                    transition = TransitionAnim.popUp
                }
            }
            if (transition != null) { // default is pop-up anim.
                activity.overridePendingTransition(transition!!.enterRes, transition!!.exitRes)
            }
        }
    }

    override fun onDestroyHelper() {
        super.onDestroyHelper()
        System.gc()
    }

    override fun onResumeHelper() {
        super.onResumeHelper()
    }

    override fun onStartHelper() {
        super.onStartHelper()
    }
}
