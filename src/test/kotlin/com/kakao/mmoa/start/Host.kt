package com.kakao.mmoa.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kakao.mmoa.testhost.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the app as the host would: starts the launcher, lets time pass for the app and the
 * stand-in backend, and starts the activities the app asks for, so a test follows a job from the
 * app's start.
 */
object Host {
    val backend get() = AppTestRunner.backend

    /** Activities started so far, the newest last. */
    val activities = mutableListOf<Activity>()

    val top: Activity get() = activities.last { !it.isFinishing && !it.isDestroyed }

    /**
     * A test's new application is a new process for the app: its singletons that hold the previous
     * application's objects start over.
     */
    fun reset() {
        activities.clear()
        app.preferences.PrefsCache::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        de.greenrobot.event.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the manifest's launcher, as the host does at the app's start. */
    fun launch(): Activity {
        reset()
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return top
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { activities += it }
    }

    /** Lets [ms] pass on the app's clock and the real one, starting the activities asked for. */
    fun advance(ms: Long = 100) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            left -= 50
            startPending()
        }
    }

    private fun startPending() {
        val app = RuntimeEnvironment.getApplication()
        val sources = listOf(shadowOf(app)) + activities.map { shadowOf(it) }
        for (source in sources) {
            while (true) {
                val next = (if (source is org.robolectric.shadows.ShadowActivity) source.nextStartedActivity
                    else shadowOf(app).nextStartedActivity) ?: break
                if (next.component?.packageName == app.packageName) start(next)
            }
        }
    }

    /** Waits up to [ms] for [value] to give non-null, and returns it. */
    fun <T> waitFor(ms: Long = 15000, value: () -> T?): T {
        var left = ms
        while (left > 0) {
            runCatching(value).getOrNull()?.let { return it }
            advance(100)
            left -= 100
        }
        return value() ?: throw AssertionError("gave up waiting")
    }

    /** Waits for an activity of type [T] to be in front. */
    inline fun <reified T : Activity> waitForScreen(ms: Long = 15000): T = waitFor(ms) { top as? T }

    /** The visible texts under [view], for assertions on what the screen shows. */
    fun texts(view: View = top.window.decorView): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else ((view as? TextView)?.text?.toString()?.let { listOf(it) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}
