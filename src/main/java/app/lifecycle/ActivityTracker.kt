/*
 * Tracks the current activity instance and an expected activity class in one lazily created
 * singleton. Both fields are changed under the instance's monitor. setActivity stores the instance
 * and schedules a main-thread check 500 ms later that sets or clears the locked flag, depending on
 * whether an activity is still present. setActivityClass drops the stored activity when its class
 * differs from the new class, then cancels that pending check.
 */
package app.lifecycle

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.shared.core.base.logging.Logger
import com.kakao.mmoa.application.GlobalApplication

/**
 * Activity 상태 코드 및 인스턴스 추적
 */
class ActivityTracker {
    var activity: Activity? = null
        private set
    var activityClass: Class<*>? = null
        private set
    val handler = Handler(Looper.getMainLooper())
    var locked = false

    fun hasActivity(): Boolean {
        return activity != null
    }

    @Synchronized
    fun setActivity(activity: Activity?) {
        activityClass = null
        this.activity = activity
        // Pending checks are removed by the same token first. A burst of calls therefore leaves
        // one check queued, which runs 500 ms after the last call.
        handler.removeCallbacksAndMessages("CHECK_LOCK")
        handler.postAtTime(Runnable {
            synchronized(this@ActivityTracker) {
                if (hasActivity()) {
                    if (!locked) {
                        locked = true
                    }
                } else {
                    locked = false
                    GlobalApplication.getInstance()
                }
            }
        }, "CHECK_LOCK", SystemClock.uptimeMillis() + 500L)
    }

    @Synchronized
    fun setActivityClass(clazz: Class<*>?) {
        Logger.d(false, "current activity %s, new class %s", activity, clazz)
        activityClass = clazz
        val activity = activity
        // A null clazz also counts as different, so passing null clears a present activity.
        if (activity != null && clazz != activity.javaClass) {
            Logger.d(false, "current activity is forced set null")
            setActivity(null)
            handler.removeCallbacksAndMessages("CHECK_LOCK")
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ActivityTracker? = null

        @JvmField
        val lock = Any()

        fun getInstance(): ActivityTracker {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ActivityTracker()
                    }
                }
            }
            return instance!!
        }
    }
}
