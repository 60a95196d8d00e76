package com.kakao.mmoa.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.kakao.mmoa.settings.SettingsHost
import com.kakao.mmoa.start.Host
import org.robolectric.RuntimeEnvironment

/** Small helpers for following push, link and browser jobs from their host entry. */
object WebHost {
    /** Opens [link] as the host does: resolves the VIEW intent through the manifest, then starts it. */
    fun openLink(link: String): Activity = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** Starts the app's activity that the manifest resolves [intent] to. */
    fun start(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(Intent(intent).setPackage(app.packageName), 0)
            ?: throw AssertionError("no activity takes $intent")
        return Host.start(intent.setClassName(app.packageName, info.activityInfo.name))
    }

    /**
     * Hands on what [front], the screen in front, starts next, as the host does: a SINGLE_TOP
     * intent for [front]'s own class reaches its onNewIntent. Returns the screen that took it.
     */
    fun deliver(front: Activity): Activity {
        val next = SettingsHost.started(front)
        if (next.component?.className != front.javaClass.name || next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) return Host.start(next)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(front, next)
        return front
    }
}
