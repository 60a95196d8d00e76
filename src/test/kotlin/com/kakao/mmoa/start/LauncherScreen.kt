/*
 * Launches the app through Host, lets 5 s pass, and prints the class of the screen in front. Its
 * visible view tree follows, one line per view, indented two spaces per level, with each id's
 * entry name and any non-empty text.
 */
package com.kakao.mmoa.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kakao.mmoa.testhost.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start (README): the launcher, run for a few seconds, then the visible view tree of the
 * screen in front.
 */
@RunWith(AppTestRunner::class)
class LauncherScreen {
    @Test
    fun start() {
        Host.launch()
        Host.advance(5000)
        println("Screen: " + Host.top.javaClass.simpleName)
        print(Host.top.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Ids of zero or less, View.NO_ID among them, print no name; runCatching covers ids that
        // have no resource entry.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
