package com.kakao.mmoa.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kakao.mmoa.testhost.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import java.time.Duration

/**
 * Starts the manifest's launcher activity as the host would, lets it run, follows the activities
 * it starts, and prints the visible view tree of the screen in front.
 */
@RunWith(AppTestRunner::class)
class LauncherScreen {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var controller: ActivityController<out Activity> =
            Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        repeat(50) {
            // The host's clock and the backend's real one both move on 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            val next: Intent? = shadowOf(context).nextStartedActivity ?: shadowOf(controller.get()).nextStartedActivity
            if (next != null && next.component != null) {
                controller = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
            }
        }
        println("Screen: " + controller.get().javaClass.simpleName)
        print(controller.get().window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
