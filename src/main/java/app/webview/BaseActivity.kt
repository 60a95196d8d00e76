/*
 * Base for app activities that installs an ActivityTransitionHelper as the lifecycle delegate and
 * records a page view on each resume. It also registers the target class of started activities
 * with ActivityTracker. createDelegate keeps the helper so the toolbar home item can reach it.
 * Each startActivity variant resolves the intent's component class before calling the platform,
 * and a null intent is dropped without starting anything.
 */
package app.webview

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.lifecycle.ActivityTracker
import app.lifecycle.BaseActivityHelper
import app.lifecycle.KeyEventListener
import app.lifecycle.BaseActivity as LifecycleActivity
import app.shared.core.base.logging.Logger
import app.tracking.PartnerUserHelper
import app.tracking.ScreenPage
import h.a.c.l as ClickTrackBuilder

abstract class BaseActivity : LifecycleActivity() {

    private var transitionHelper: ActivityTransitionHelper? = null

    override fun createDelegate(activity: KeyEventListener): BaseActivityHelper {
        return ActivityTransitionHelper(activity).also {
            transitionHelper = it
        }
    }

    fun hideKeyboard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home is consumed here even when no helper exists, since true is returned either
                // way.
                transitionHelper?.dispatchKeyEvent(null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        onPageResume()
        // onPageResume runs before getPageLog is read, so any subclass state it changes is seen by
        // the tracking call; ScreenPage.NOT_PAGE skips tracking.
        if (getPageLog() !== ScreenPage.NOT_PAGE) {
            ClickTrackBuilder(PartnerUserHelper.tracker, "").page(getPageLog().page).track()
        }
    }

    protected open fun onPageResume() {}

    abstract fun getPageLog(): ScreenPage

    // 시작할 Activity 가 BaseActivity 이면 그 class 를 ActivityTracker 에 등록한다.
    private fun registerActivityClass(intent: Intent) {
        val componentName: ComponentName? = intent.component
        if (componentName != null) {
            try {
                componentName.className
                var clazz = Class.forName(componentName.className)
                // Only subclasses of this BaseActivity are registered. An unknown class name
                // throws ClassNotFoundException, which is logged, and the launch still goes ahead.
                if (BaseActivity::class.java.isAssignableFrom(clazz)) {
                    // The shared tracker is created with a double check: the second null check
                    // under the lock keeps two threads from each installing their own instance.
                    val tracker = ActivityTracker.instance ?: synchronized(ActivityTracker.lock) {
                        ActivityTracker.instance ?: ActivityTracker().also { ActivityTracker.instance = it }
                    }
                    tracker.setActivityClass(clazz)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    override fun startActivity(intent: Intent?) {
        intent?.run {
            registerActivityClass(this)
            super.startActivity(this)
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        intent?.run {
            registerActivityClass(this)
            super.startActivityForResult(this, requestCode, options)
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        intent?.run {
            registerActivityClass(this)
            super.startActivityForResult(this, requestCode)
        }
    }

}
