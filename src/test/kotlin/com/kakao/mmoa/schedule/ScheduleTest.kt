/*
 * Exercises schedules end to end. Some tests build them through the SCHEDULE tab's screens, and
 * others seed them on the backend with schedule(). The lists, the detail dialog, alerts, sharing,
 * reporting, starting and joining are then driven through the UI and confirmed with backend calls.
 * scheduleTab selects the tab and returns its page. myList also switches the title sheet to "my"
 * and picks a pager page: these tests use index 0 for FollowingListFragment and index 1 for
 * MadeListFragment. The detail is a dialog fragment found by the "schedule_detail" tag, and
 * screens that return results hand them back through ScheduleScreens.deliverResult.
 */
package com.kakao.mmoa.schedule

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.tab.MainTab
import app.schedule.ScheduleFragment
import app.schedule.made.MadeListFragment
import com.kakao.mmoa.R
import com.google.android.material.tabs.TabLayout
import com.kakao.mmoa.login.Screens
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateTopicActivity
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.profile.ProfileFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.voicechat.room.VoiceChatRoomViewModel
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.ui.report.ReportActivity
import com.kakao.mmoa.ui.splash.SplashActivity
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.temporal.ChronoUnit
import app.schedule.following.FollowingListFragment

/** Schedules from the main tabs' SCHEDULE tab: create, edit, delete, the lists and the detail. */
@RunWith(AppTestRunner::class)
class ScheduleTest {
    private fun scheduleTab(main: MainTabActivity): View {
        main.tabLayout_.getTabAt(MainTab.SCHEDULE.position)!!.select()
        return MainTabsHost.page<ScheduleFragment>(main)
    }

    /**
     * Yields null while the fragment is missing or has no view yet, so the wait covers the dialog
     * still being built.
     */
    private fun detail(main: MainTabActivity): View =
        Host.waitFor { (main.supportFragmentManager.findFragmentByTag("schedule_detail") as? ScheduleDetailDialog)?.view }

    /** Clicks [button] of the dialog in front after [set] has set its pickers, and lets the click run. */
    private fun pick(button: Int, set: (android.app.AlertDialog) -> Unit) {
        // This takes whatever dialog the shadows recorded last, so it must follow right after the
        // tap that opens the picker, and any other dialog type fails the cast.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        set(dialog)
        dialog.getButton(button).performClick()
        Host.advance()
    }

    /** Chooses "my" on the tab's title sheet and returns the list on page [index] of its pager. */
    private inline fun <reified T : Fragment> myList(main: MainTabActivity, index: Int): RecyclerView {
        val tab = scheduleTab(main)
        // The title row opens a sheet as a dialog, and the wait ends only when that dialog is
        // showing and contains tv_my_schedule.
        Screens.tap(tab.findViewById(R.id.cl_title))
        Screens.tap(Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_my_schedule) })
        Host.waitFor { tab.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(index) }.select()
        // The lists can sit in nested child managers under the pager, so fragments() walks the
        // whole tree and the first fragment of type T wins. T is reified, which is why the
        // function is inline, so that `is T` can be checked at run time.
        return Host.waitFor { fragments(main.supportFragmentManager).firstOrNull { it is T }?.view?.findViewById<RecyclerView>(R.id.lv_list) }
    }

    /** The fragments of [manager] and, in turn, of their own child managers. */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A schedule that [sid] makes on the backend, [minutes] from now; returns its roomSid. */
    private fun schedule(sid: String, title: String, minutes: Long): String = MainTabsHost.call(sid, "POST", "api/rooms/schedule",
        mapOf("title" to title, "scheduledAt" to Instant.now().plusSeconds(minutes * 60).truncatedTo(ChronoUnit.SECONDS).toString(), "topicList" to listOf("MUSIC")))["roomSid"].asString

    @Test
    fun aScheduleMadeWithTitleTimeAndTopicsShowsInItsDetailAndTheMadeList() {
        val (sid, main) = MainTabsHost.signIn("planner")
        Screens.tap(scheduleTab(main).findViewById(R.id.btn_add))
        val create = Host.waitForScreen<ScheduleCreateActivity>()
        create.binding.etTitleInput.setText("Sunday book club")
        create.binding.etDescInput.setText("Bring a book")
        Screens.tap(create.binding.llTopicAddLayout)
        val topics = Host.waitForScreen<ScheduleCreateTopicActivity>()
        val list = topics.findViewById<RecyclerView>(R.id.lv_list)
        // ScheduleScreens.row scrolls the topic list until the Books row is laid out, since it may
        // be off screen.
        Screens.tap(ScheduleScreens.row(list, "Books"))
        Screens.tap(topics.findViewById(R.id.tv_action_bar_save_btn))
        // The topic result goes to the create screen, which opened the topic screen.
        ScheduleScreens.deliverResult(create, topics)
        // Three days ahead keeps the time in the future. Calendar.add rolls over month ends, so
        // the 30th of a 30-day month becomes the 3rd of the next month.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        Screens.tap(create.binding.tvDateInput)
        // Calendar.MONTH is zero-based, the same as updateDate expects, so it is passed through
        // unchanged.
        pick(DialogInterface.BUTTON_POSITIVE) { (it as DatePickerDialog).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
        Screens.tap(create.binding.tvTimeInput)
        pick(DialogInterface.BUTTON_POSITIVE) { (it as TimePickerDialog).updateTime(20, 30) }
        Screens.tap(create.binding.tvActionBarSaveBtn)
        // Saving finishes the create screen, and its result on main is what brings up the detail.
        ScheduleScreens.deliverResult(main, create)

        val texts = Host.texts(detail(main))
        // The expected date adds 1 to the zero-based month: a date in March has MONTH 2 and reads
        // "3.<day>". The time 20:30 shows as PM 8:30. Index 2 of the texts is not compared.
        assertEquals(listOf("${day.get(Calendar.MONTH) + 1}.${day.get(Calendar.DAY_OF_MONTH)} PM 8:30", "Sunday book club", "Books", "planner", "Bring a book"),
            listOf(texts[0], texts[1], texts[3], texts[4], texts[5]))
        // The only check here is that the row appears in the made list.
        ScheduleScreens.row(myList<MadeListFragment>(main, 1), "Sunday book club")
    }

    @Test
    fun anAlertTurnedOnInTheUpcomingListShowsInTheFollowingListWhereItTurnsOffAndOpensDetailAndProfile() {
        val host = MainTabsHost.otherUser("dj.host")
        // The schedule is two hours ahead, so it is upcoming and cannot be started yet.
        val room = schedule(host, "Vinyl hour", 120)
        val (me, main) = MainTabsHost.signIn("listener")
        val upcoming = Host.waitFor { scheduleTab(main).findViewById<RecyclerView>(R.id.lv_list) }
        // The list loads twice at the start: a tap on a row that the second load replaces is lost, so tap until it counts.
        val notified = { MainTabsHost.call(me, "GET", "api/rooms/schedule/$room")["isNotified"].asBoolean }
        // Each round taps only while the backend still says not notified, then advances a second.
        // The same button turns the alert off again later, so an extra tap after a counted one
        // would undo it.
        Host.waitFor(30000) {
            if (!notified()) { Screens.tap(ScheduleScreens.row(upcoming, "Vinyl hour").findViewById(R.id.btn_alarm)); Host.advance(1000) }
            notified().takeIf { it }
        }

        // Page 0 of "my" is the following list, where the schedule now shows because its alert is
        // on.
        val following = myList<FollowingListFragment>(main, 0)
        val row = ScheduleScreens.row(following, "Vinyl hour")
        Screens.tap(row.findViewById(R.id.btn_alarm))
        // Waits until the backend reports the alert off after this second tap on the same button.
        Host.waitFor { MainTabsHost.call(me, "GET", "api/rooms/schedule/$room")["isNotified"].asBoolean.takeIf { !it } }
        Screens.tap(row.findViewById(R.id.v_click_zone))
        // With the alert off, the detail shows the plain alarm label along with the title and the
        // host's name.
        assertTrue(Host.texts(detail(main)).containsAll(listOf("Vinyl hour", "dj.host", main.getString(R.string.btn_schedule_alarm))))
        Screens.tap(row.findViewById(R.id.cl_profile))
        // Tapping the profile area opens ProfileFragment with the host's sid as its argument.
        assertEquals(host, Host.waitFor { main.mainTabFragment as? ProfileFragment }.requireArguments().getString("sid"))
    }

    @Test
    fun ownScheduleEditedFromTheMadeListAndDeletedFromItsDetail() {
        val (me, main) = MainTabsHost.signIn("editor")
        val room = schedule(me, "Draft title", 180)
        val made = myList<MadeListFragment>(main, 1)
        // In the made list, the owner's row uses btn_alarm to open ScheduleCreateActivity filled
        // with the schedule.
        Screens.tap(ScheduleScreens.row(made, "Draft title").findViewById(R.id.btn_alarm))
        val edit = Host.waitForScreen<ScheduleCreateActivity>()
        assertEquals("Draft title", edit.binding.etTitleInput.text.toString())
        edit.binding.etTitleInput.setText("Final title")
        Screens.tap(edit.binding.tvActionBarSaveBtn)
        // Waits for the renamed row before checking that the backend has the new title.
        val row = ScheduleScreens.row(made, "Final title")
        assertEquals("Final title", MainTabsHost.call(me, "GET", "api/rooms/schedule/$room")["title"].asString)

        Screens.tap(row.findViewById(R.id.v_click_zone))
        Screens.tap(detail(main).findViewById(R.id.iv_edit))
        // Editing from the detail opens a second create screen, told apart from the first by being
        // a different instance.
        val again = Host.waitFor { Host.top.takeIf { it is ScheduleCreateActivity && it != edit } as ScheduleCreateActivity? }
        Screens.tap(again.binding.tvDelete)
        ScheduleScreens.confirm(main.getString(R.string.schedule_delete_confirm_message))
        // The delete result is handed to main. Afterwards both the detail and the row are expected
        // to disappear, and the backend lookup to fail.
        ScheduleScreens.deliverResult(main, again)
        Host.waitFor { MainTabsHost.gone { main.supportFragmentManager.findFragmentByTag("schedule_detail") } }
        Host.waitFor { MainTabsHost.gone { MainTabsHost.row(made, "Final title") } }
        assertTrue(runCatching { MainTabsHost.call(me, "GET", "api/rooms/schedule/$room") }.isFailure)
    }

    @Test
    fun theHostStartsOnlyWithinThirtyMinutesAndTheStartOpensTheRoom() {
        val (me, main) = MainTabsHost.signIn("early.host")
        schedule(me, "Later show", 120)
        val soon = schedule(me, "Soon show", 10)
        val made = myList<MadeListFragment>(main, 1)
        Screens.tap(ScheduleScreens.row(made, "Later show").findViewById(R.id.v_click_zone))
        val later = detail(main)
        // At 120 minutes out, the owner sees the edit icon but no start button.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.iv_edit, R.id.tv_bottom_btn).map { later.findViewById<View>(it).visibility })
        (main.supportFragmentManager.findFragmentByTag("schedule_detail") as ScheduleDetailDialog).dismiss()
        // The first detail must be gone before the next one opens, or detail() could return the
        // old view.
        Host.waitFor { MainTabsHost.gone { main.supportFragmentManager.findFragmentByTag("schedule_detail") } }

        Screens.tap(ScheduleScreens.row(made, "Soon show").findViewById(R.id.v_click_zone))
        // At 10 minutes out, within thirty minutes, the bottom button carries the start label.
        val start = detail(main).findViewById<TextView>(R.id.tv_bottom_btn)
        assertEquals(main.getString(R.string.start_schedule), start.text.toString())
        Screens.tap(start)
        val room = Host.waitFor { (main.miniPlayerFragment?.viewModel as? VoiceChatRoomViewModel)?.takeIf { it.currentUser != null } }
        // Starting opens the scheduled room itself, with its creator as moderator.
        assertEquals(listOf(soon, ChatRoomModel.UserType.MODERATOR), listOf(room.roomSid, room.currentUser!!.role))
        assertEquals("RUNNING", MainTabsHost.call(me, "GET", "api/rooms/$soon")["status"].asString)
    }

    @Test
    fun othersTurnTheAlertOnFromTheDetailShareItsLinkThreeWaysAndReportIt() {
        val host = MainTabsHost.otherUser("show.host")
        val room = schedule(host, "Open mic", 60)
        val (me, main) = MainTabsHost.signIn("guest")
        val upcoming = Host.waitFor { scheduleTab(main).findViewById<RecyclerView>(R.id.lv_list) }
        Screens.tap(ScheduleScreens.row(upcoming, "Open mic").findViewById(R.id.v_click_zone))
        val shown = detail(main)
        // For someone else's schedule, the bottom button turns the alert on, and its label then
        // changes to the receiving-alarm text.
        Screens.tap(shown.findViewById(R.id.tv_bottom_btn))
        Host.waitFor { MainTabsHost.call(me, "GET", "api/rooms/schedule/$room")["isNotified"].asBoolean.takeIf { it } }
        Host.waitFor { shown.findViewById<TextView>(R.id.tv_bottom_btn).text.toString().takeIf { it == main.getString(R.string.btn_schedule_receiving_alarm) } }

        Screens.tap(shown.findViewById(R.id.ll_link_copy_layout))
        // The copied link is read back from the clipboard and must end with the event path for
        // this room.
        val clip = main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.endsWith("/event/$room"))
        Screens.tap(shown.findViewById(R.id.ll_share_layout))
        // nextStartedActivity removes the intent it returns, so each share tap is checked against
        // the intent that tap started.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an intent whose EXTRA_TEXT is the same link that was copied.
        assertEquals(clip, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        Screens.tap(shown.findViewById(R.id.ll_kakao_talk_layout))
        // The third share option starts an activity whose data is that link.
        assertEquals(clip, shadowOf(main).nextStartedActivity.dataString)

        Screens.tap(shown.findViewById(R.id.iv_more))
        Screens.tap(Host.waitFor { (main.supportFragmentManager.findFragmentByTag("more") as? DialogFragment)?.view?.findViewById(R.id.tv_report) })
        val report = Host.waitForScreen<ReportActivity>()
        // The first report reason is chosen before sending.
        Screens.tap(report.findViewById(R.id.ll_report_item_layout_01))
        Screens.tap(report.findViewById(R.id.btn_report))
        // Waits for a backend report entry that mentions both this room and the SCHEDULE type.
        Host.waitFor { Host.backend.reports.firstOrNull { room in it && "SCHEDULE" in it } }

        // the screen is re-created (a rotation) with the more sheet open, which is restored with it
        Screens.tap(shown.findViewById(R.id.iv_more))
        // The more sheet must be attached before recreate so that it is part of the saved state.
        Host.waitFor { main.supportFragmentManager.findFragmentByTag("more") }
        main.recreate()
        // Nothing is asserted after this, so the test passes as long as recreating with the sheet
        // open and letting the restore run throws nothing.
        Host.advance()
    }

    @Test
    fun aStartedScheduleOpenedFromItsLinkIsJoinedFromItsDetail() {
        val host = MainTabsHost.otherUser("live.host")
        val room = schedule(host, "Live now", 5)
        // The host starts the schedule on the backend before the guest arrives, so the detail
        // offers joining.
        MainTabsHost.call(host, "POST", "api/rooms/start-scheduled", mapOf("roomSid" to room))
        val (me, main) = MainTabsHost.signIn("latecomer")
        // The deep link enters through SplashActivity; setClass pins the target while the view
        // action and data stay as they are.
        Host.start(Intent(Intent.ACTION_VIEW, Uri.parse("mmoa://schedule/$room")).setClass(main, SplashActivity::class.java))
        // Opening the link leads to a MainTabActivity, which may not be main, so later lookups use
        // main2.
        val main2 = Host.waitFor { Host.top as? MainTabActivity }
        val join = Host.waitFor { detail(main2).findViewById<TextView>(R.id.tv_bottom_btn).takeIf { it.text.toString() == main.getString(R.string.join_room) } }
        Screens.tap(join)
        val joined = Host.waitFor { (main2.miniPlayerFragment?.viewModel as? VoiceChatRoomViewModel)?.takeIf { it.currentUser != null } }
        assertEquals(room, joined.roomSid)
        // The host and this user make two members.
        assertEquals(2, MainTabsHost.members(me, room))
    }

    @Test
    fun aBlankTitleIsNotSent() {
        val (me, main) = MainTabsHost.signIn("blank.planner")
        Screens.tap(scheduleTab(main).findViewById(R.id.btn_add))
        val create = Host.waitForScreen<ScheduleCreateActivity>()
        val save = create.binding.tvActionBarSaveBtn
        // The save button starts disabled, and whitespace alone keeps it disabled.
        assertFalse(save.isEnabled)
        create.binding.etTitleInput.setText("   ")
        assertFalse(save.isEnabled)
        // A title with surrounding spaces but real text enables save.
        create.binding.etTitleInput.setText(" Quiz ")
        assertTrue(save.isEnabled)
        create.binding.etTitleInput.setText("")
        assertFalse(save.isEnabled)
        // The backend holds no schedules for this user at the end.
        assertEquals(0, MainTabsHost.call(me, "GET", "api/rooms/my-scheduled?pivot=")["size"].asInt)
    }

    @Test
    fun aStartedScheduleInTheUpcomingListIsJoinedFromItsRow() {
        val host = MainTabsHost.otherUser("stage.host")
        val room = schedule(host, "On stage", 5)
        MainTabsHost.call(host, "POST", "api/rooms/start-scheduled", mapOf("roomSid" to room))
        val (me, main) = MainTabsHost.signIn("passer.by")
        val upcoming = Host.waitFor { scheduleTab(main).findViewById<RecyclerView>(R.id.lv_list) }
        // For a started schedule, the row's btn_alarm shows the join label instead of the alert.
        val join = ScheduleScreens.row(upcoming, "On stage").findViewById<TextView>(R.id.btn_alarm)
        assertEquals(main.getString(R.string.join_room), join.text.toString())
        Screens.tap(join)
        assertEquals(room, Host.waitFor { (main.miniPlayerFragment?.viewModel as? VoiceChatRoomViewModel)?.takeIf { it.currentUser != null } }.roomSid)
        assertEquals(2, MainTabsHost.members(me, room))
    }
}
