/*
 * Abstract activity base that forwards lifecycle callbacks to a BaseActivityHelper built by
 * createDelegate, logs each transition, and records visibility and the last lifecycle event on
 * that helper. Key events go through helper.appDelegate when one exists. A shared, lazily created
 * ActivityTracker is pointed at this activity after onActivityResult and cleared in onStop only
 * while it still refers to this instance. Requests to show the soft keyboard are posted to the
 * application's main handler.
 */
package app.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.core.BaseApplication
import app.shared.core.base.logging.Logger

abstract class BaseActivity : AppCompatActivity(), KeyEventListener {

    /**
     * Initialised during construction, so an override of createDelegate runs before the subclass's
     * own properties are set and must not rely on them.
     */
    val helper = createDelegate(this)

    val activity: Activity = this

    /**
     * Reading globalApplicationContext here means an activity can only be constructed after
     * BaseApplication.onCreate has assigned it.
     */
    init {
        val host = BaseApplication.globalApplicationContext.mainHandler
        Logger.d(
            false,
            "++ onConstructor %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )
    }

    open fun createDelegate(activity: KeyEventListener): BaseActivityHelper {
        return BaseActivityHelper(activity)
    }

    override fun handleKeyEvent(event: KeyEvent) {
        helper.dispatchKeyEvent(event)
    }

    /**
     * Each step has its own try, so an exception from super.finish still lets helper.onFinish run.
     */
    override fun finish() {
        try {
            super.finish()
        } catch (e: Exception) {
            Logger.g(e)
            e.printStackTrace()
        }
        try {
            helper.onFinish()
        } catch (e: Exception) {
            Logger.g(e)
        }
    }

    fun hideSoftInput(view: View?) {
        val imm =
            helper.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm != null) {
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lazily create the shared tracker
        val tracker = ActivityTracker.instance ?: synchronized(ActivityTracker.lock) {
            ActivityTracker.instance ?: ActivityTracker().also { ActivityTracker.instance = it }
        }
        // After a returned result this activity becomes the tracked one, replacing any earlier
        // entry.
        tracker.setActivity(helper.activity)
        Logger.d(
            false,
            "onActivityResult %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(
            false,
            "onConfigurationChanged %s %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode(),
            newConfig
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper.onCreateHelper(savedInstanceState)
        val d = helper.appDelegate
        LocalBroadcastManager.getInstance(this)
    }

    /**
     * Always reports true so the menu is shown, whatever super returned.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        Logger.d(
            false,
            "onCreateOptionsMenu %s, %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )
        return true
    }

    /**
     * As in finish, the helper's teardown still runs even if super.onDestroy throws.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Exception) {
            Logger.g(e)
        }
        try {
            helper.onDestroyHelper()
        } catch (e: Exception) {
            Logger.g(e)
        }
    }

    /**
     * Whenever the delegate call yields a value it is returned as is, so super.onKeyDown is
     * skipped even when that value is false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Falls back to super.onKeyDown when there is no appDelegate, so default key handling
        // still runs.
        val handled =
            (helper.appDelegate?.handleKeyDown(helper.activity as KeyEventListener, keyCode, event)
                ?: super.onKeyDown(keyCode, event))
        return handled
    }

    /**
     * Unlike onKeyDown there is no super fallback: without an appDelegate every key-up reports
     * unhandled and super.onKeyUp never runs.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val handled =
            (helper.appDelegate?.handleKeyUp(helper.activity as KeyEventListener, keyCode, event)
                ?: false)
        return handled
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d(
            false,
            "++ onNewIntent %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )

        helper.redirectIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        Logger.d(
            false,
            "-- onPause %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )
        helper.visibility = VisibilityState.Visible
        helper.lastEvent = LifecycleEvent.onPause
    }

    override fun onRestart() {
        super.onRestart()
        // Asks the root content view to lay out again when the activity returns from the stopped
        // state.
        helper.activity.findViewById<ViewGroup>(android.R.id.content)?.requestLayout()
        Logger.d(
            false,
            "-- onRestart %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )
    }

    override fun onResume() {
        super.onResume()
        helper.onResumeHelper()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Never leave the saved state empty
        if (outState.isEmpty) {
            outState.putBoolean("bug:fix", true)
        }

        Logger.d(
            false,
            "-- onSaveInstanceState %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )
        helper.visibility = VisibilityState.Invisible
    }

    override fun onStart() {
        super.onStart()
        helper.onStartHelper()
    }

    override fun onStop() {
        super.onStop()
        Logger.d(
            false,
            "-- onStop %s %s",
            helper.activity.javaClass.simpleName,
            helper.activity.hashCode()
        )
        helper.visibility = VisibilityState.Invisible

        helper.lastEvent = LifecycleEvent.onStop
        // Lazily create the shared tracker
        val tracker = ActivityTracker.instance ?: synchronized(ActivityTracker.lock) {
            ActivityTracker.instance ?: ActivityTracker().also { ActivityTracker.instance = it }
        }
        val stoppedActivity = helper.activity
        // Forget this activity only if it is still the tracked one
        synchronized(tracker) {
            if (tracker.activity === stoppedActivity) {
                tracker.setActivity(null)
            }
        }
    }

    /**
     * A null view returns before anything is posted; otherwise ShowKeyboardTask runs on the main
     * looper 300 ms later.
     */
    open fun showSoftInput(view: View?) {
        val host = BaseApplication.globalApplicationContext.mainHandler
        host.postDelayed(ShowKeyboardTask(helper, view ?: return), 300)
    }
}
