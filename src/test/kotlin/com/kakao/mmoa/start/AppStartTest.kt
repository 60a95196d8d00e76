/*
 * Checks the app's start without Host. The application object must be GlobalApplication, and the
 * launcher intent must name SplashActivity. Once set up, the splash screen must fetch the config
 * from the backend and store it in AppConfigPreference with the backend's noticeKey.
 */
package com.kakao.mmoa.start

import app.preferences.AppConfigPreference
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.kakao.mmoa.R

/**
 * The start as the host runs it: the application class, then the manifest's launcher.
 */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun launcherShowsTheSplashAndStoresTheBackendsConfig() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is GlobalApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        // Built directly, so Host.activities is left unchanged.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertNotNull(splash.findViewById(R.id.animation_view))
        // Up to 50 rounds of idling the looper plus 50 ms, about 2.5 s in all; return@repeat ends
        // only the current round, so once the config is in, the remaining rounds do nothing.
        repeat(50) {
            if (AppConfigPreference.getInstance().getAppConfig() != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(
            AppTestRunner.backend.noticeKey,
            AppConfigPreference.getInstance().getAppConfig()?.noticeKey
        )
    }
}
