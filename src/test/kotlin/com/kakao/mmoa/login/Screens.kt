package com.kakao.mmoa.login

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.kakao.mmoa.start.Host
import java.io.ByteArrayOutputStream

/** What a user and the device's screen do beyond Host: taps that respect a disabled control, drawn frames, a photo. */
object Screens {
    /** A tap: a disabled control takes none. */
    fun tap(view: View) {
        check(view.isEnabled && view.isShown) { "${view.resources.getResourceEntryName(view.id)} can't be tapped" }
        view.performClick()
    }

    /** Waits for an activity of type [T] in front, drawing the screen's frames meanwhile as the device does. */
    inline fun <reified T : Activity> waitDrawing(): T = Host.waitFor {
        val root = Host.top.window.decorView
        if (root.width > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        Host.top as? T
    }

    fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
