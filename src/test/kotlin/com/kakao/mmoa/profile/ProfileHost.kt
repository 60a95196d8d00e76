package com.kakao.mmoa.profile

import android.view.View
import android.widget.TextView
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.ui.main.MainTabActivity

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

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
