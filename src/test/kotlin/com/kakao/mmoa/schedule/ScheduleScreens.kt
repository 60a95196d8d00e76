package com.kakao.mmoa.schedule

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.kakao.mmoa.start.Host
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What Host leaves out for these jobs: results handed back to the caller, and the alert in front. */
object ScheduleScreens {
    /** Waits for [callee] to finish and hands its result to [caller], as the host does. */
    fun deliverResult(caller: Activity, callee: Activity) {
        Host.waitFor { callee.isFinishing.takeIf { it } }
        val result = shadowOf(callee)
        shadowOf(caller).receiveResult(callee.intent, result.resultCode, result.resultIntent)
        Host.advance(100)
    }

    /** The alert in front, once it shows [message]. */
    fun alert(message: String): AlertDialog = Host.waitFor {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && Host.texts(it.window!!.decorView).contains(message) }
    }

    fun confirm(message: String) = alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
