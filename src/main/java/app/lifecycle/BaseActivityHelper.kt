/*
 * Holds shared lifecycle behaviour for one activity. Each Helper method records the last
 * LifecycleEvent, updates visibility and logs. onCreateHelper registers a local receiver that
 * finishes the activity on the termination action, and on a fresh start it forwards a nested
 * redirect intent. onStartHelper hands the activity to the ActivityTracker singleton, and
 * onDestroyHelper takes it back. Key events reach the platform delegate only while visibility is
 * Visible.
 */
package app.lifecycle

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.shared.core.base.logging.Logger
import app.platform.PlatformCompat

open class BaseActivityHelper(activity: KeyEventListener) {

    /**
     * The listener is cast to Activity, so a KeyEventListener that is not an Activity throws
     * ClassCastException here.
     */
    val activity: Activity = activity as Activity

    val broadcastManager: LocalBroadcastManager

    var lastEvent: LifecycleEvent? = null

    var visibility = VisibilityState.Invisible


    val pauseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (lastEvent == LifecycleEvent.onPause) {
                visibility = VisibilityState.Invisible
            }
        }
    }

    val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // An exception from finish() is logged instead of escaping the receiver.
                this@BaseActivityHelper.activity.finish()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    var appDelegate: PlatformCompat? = null

    init {
        broadcastManager = LocalBroadcastManager.getInstance(this.activity)
    }

    open fun onFinish() {
        Logger.d(false, "-- onFinish %s %s", activity.javaClass.simpleName, activity.hashCode())
        visibility = VisibilityState.Invisible
    }

    open fun onCreateHelper(savedInstanceState: Bundle?) {
        Logger.d(false, "++ onCreate(%s) %s %s", activity.taskId, activity.javaClass.simpleName, activity.hashCode())
        appDelegate = PlatformCompat.getInstance()
        val filter = IntentFilter("ApplicationHelper.NOTIFICATION_APPLICATION_WILL_BE_TERMINATED")

        broadcastManager.registerReceiver(finishReceiver, filter)
        lastEvent = LifecycleEvent.onCreate
        // Redirects are handled only on a fresh creation, so a restored activity does not start
        // the redirected screen a second time.
        if (savedInstanceState == null) {
            redirectIntent(activity.intent)
        }
    }

    open fun onResumeHelper() {
        visibility = VisibilityState.Visible
        lastEvent = LifecycleEvent.onResume
        Logger.d(false, "-- onResume %s %s", activity.javaClass.simpleName, activity.hashCode())
    }

    open fun onStartHelper() {
        Logger.d(false, "-- onStart %s %s", activity.javaClass.simpleName, activity.hashCode())
        lastEvent = LifecycleEvent.onStart
        val activityTracker = ActivityTracker.getInstance()
        activityTracker.setActivity(activity)
    }


    open fun onDestroyHelper() {
        lastEvent = LifecycleEvent.onDestroy
        Logger.d(false, "-- onDestroy %s %s", activity.javaClass.simpleName, activity.hashCode())
        broadcastManager.unregisterReceiver(pauseReceiver)
        broadcastManager.unregisterReceiver(finishReceiver)

        val activityTracker = ActivityTracker.getInstance()
        synchronized(activityTracker) {
            // The identity check runs under the tracker's lock because a newer activity may
            // already have registered itself in its own onStart, and that one must stay.
            if (activityTracker.activity === activity) activityTracker.setActivity(null)
        }
    }

    /**
     * key event 핸들링
     */
    fun dispatchKeyEvent(event: KeyEvent?) {
        // Visibility stays Invisible until onResumeHelper runs, so key events that arrive before
        // the first resume or after onFinish are dropped.
        if (visibility == VisibilityState.Invisible) {
            return
        }
        try {
            appDelegate?.handleKeyEvent(activity, event)
        } catch (e: IllegalStateException) {
            Logger.logException(e)
        }
    }

    fun redirectIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("redirect_intent")) {
            // An intent relaunched from recents still carries the extra, and this check keeps the
            // redirect from replaying.
            if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) return
            val redirectIntent = intent.getParcelableExtra<Intent>("redirect_intent")
            Logger.log("$activity> redirectIntent => $redirectIntent")
            if (redirectIntent != null) {
                // If no activity can handle the intent, it resolves to null and the method ends
                // silently.
                val componentName = redirectIntent.resolveActivity(activity.packageManager) ?: return
                val packageName = componentName.packageName
                val className = componentName.className
                // Only targets in this app's own package whose class name starts with the fixed
                // prefix are started; anything else is ignored.
                if (packageName == activity.packageName && className.startsWith("com.kakao.mmoa")) {
                    redirectIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    if (redirectIntent.hasExtra("redirect_request_code")) {
                        // The request code travels inside the redirected intent. A missing int
                        // value yields -1, and a negative code makes startActivityForResult behave
                        // as a plain start.
                        val requestCode = redirectIntent.getIntExtra("redirect_request_code", -1)
                        activity.startActivityForResult(redirectIntent, requestCode)
                    } else {
                        activity.startActivity(redirectIntent)
                    }
                }
            }
        }
    }
}
