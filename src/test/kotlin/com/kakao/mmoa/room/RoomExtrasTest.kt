package com.kakao.mmoa.room

import android.view.View
import android.widget.EditText
import app.chatroom.more.ReportMoreSheet
import app.chatroom.more.RoomSettingsSheet
import com.kakao.mmoa.R
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.report.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Room extras (jobs 27-31) from inside a room reached from the app's start. */
@RunWith(AppTestRunner::class)
class RoomExtrasTest {
    private val backend get() = Host.backend

    @Test
    fun aRoomReportNeedsAReasonAndATypedOneNeedsItsTextThenReachesTheBackend() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Loud room")
        val (_, main) = InRoom.signIn("eve")
        InRoom.join(main, "Loud room")
        main.findViewById<View>(R.id.iv_user_more_icon).performClick()
        InRoom.sheet<RoomSettingsSheet>(main).dialog!!.findViewById<View>(R.id.tv_report).performClick()
        InRoom.sheet<ReportMoreSheet>(main).dialog!!.findViewById<View>(R.id.tv_room_title_report).performClick()
        val report = Host.waitForScreen<ReportActivity>()
        val sent = backend.reports.size

        assertFalse(report.binding.btnReport.isEnabled)
        report.binding.llReportItemLayout08.performClick()
        report.binding.btnReport.performClick()
        Host.waitFor { Host.texts(report.window.decorView).takeIf { report.getString(R.string.report_reason_empty_error) in it } }
        assertEquals(sent, backend.reports.size)

        report.findViewById<EditText>(R.id.et_report_item_input).setText("shouting")
        report.binding.btnReport.performClick()
        val body = Host.waitFor { backend.reports.drop(sent).firstOrNull() }
        assertTrue(body, room in body && "shouting" in body && "ROOM_TITLE" in body)
    }
}
