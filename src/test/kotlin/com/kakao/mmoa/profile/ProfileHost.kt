package com.kakao.mmoa.profile

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.ui.main.MainTabActivity
import org.robolectric.Shadows
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Profiles as a signed-in user reaches them from the main tabs. */
object ProfileHost {
    /** Signs in as a new profile [name] and taps the own avatar; returns the profileSid, the main tabs and the profile's view. */
    fun openMyProfile(name: String, before: (String) -> Unit = {}): Triple<String, MainTabActivity, View> {
        val (sid, main) = MainTabsHost.signIn(name, before)
        Host.waitFor { main.findViewById<View>(R.id.iv_profile_thumbnail)?.takeIf { it.isShown } }.performClick()
        return Triple(sid, main, shown(main, name))
    }

    /** The front profile panel of [main] once it shows [displayName]. */
    fun shown(main: MainTabActivity, displayName: String): View = Host.waitFor {
        main.supportFragmentManager.fragments.lastOrNull { it is app.profile.ProfileFragment }?.view
            ?.takeIf { it.findViewById<TextView>(R.id.tv_display_name)?.text?.toString() == displayName && it.isShown }
    }

    /**
     * Waits for [screen] to finish and brings [under] back to the front as the host does
     * (paused while covered, resumed when uncovered); Host leaves the activity beneath as it was.
     */
    fun closed(screen: Activity, under: Activity) {
        Host.waitFor { screen.isFinishing.takeIf { it } }
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, under, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, under, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "uncovered"))
        Host.advance()
    }

    /** Waits for [screen] to finish and hands its result to [caller], as the host does for a started-for-result screen. */
    fun returnResult(screen: Activity, caller: Activity) {
        Host.waitFor { screen.isFinishing.takeIf { it } }
        val shadow = Shadows.shadowOf(screen)
        Shadows.shadowOf(caller).receiveResult(screen.intent, shadow.resultCode, shadow.resultIntent)
        Host.advance()
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
