/*
 * Drives room creation through the UI and then checks the result on the backend with
 * MainTabsHost.call. Each test signs in a fresh user and opens the create-room sheet, either by
 * re-tapping FEED or from the empty room list's button. It fills the title and topics on
 * CreateRoomTopicActivity and taps create. roomInPlayer then waits until the mini player's
 * VoiceChatRoomViewModel has a current user, and its roomSid is what the backend queries use. The
 * topic screen's result reaches its caller only through ScheduleScreens.deliverResult, so that
 * call has to come before anything reads the title from the sheet.
 */
package com.kakao.mmoa.schedule

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.createroom.sheet.CreateRoomSheet
import app.main.tab.MainTab
import app.voicechat.room.VoiceChatRoomViewModel
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.login.Screens
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.createroom.topic.CreateRoomTopicActivity
import com.kakao.mmoa.ui.main.MainTabActivity
import org.junit.Assert.assertEquals
import app.roomlist.RoomListFragment
import org.junit.Assert.assertTrue
import android.content.Intent
import android.os.Parcelable
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.createroom.CreateRoomActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Creating a room from the main tabs' sheet: visibility, title and topics, then the voice room. */
@RunWith(AppTestRunner::class)
class CreateRoomTest {
    /** Re-taps FEED and returns the create-room sheet's view. */
    private fun openSheet(main: MainTabActivity): View {
        main.tabLayout_.getTabAt(MainTab.FEED.position)!!.view.performClick()
        // Here the sheet is looked up by its "create_room" tag in the activity's own fragment
        // manager, whereas the empty-list route below finds it in the list fragment's child
        // manager.
        return Host.waitFor { (main.supportFragmentManager.findFragmentByTag("create_room") as? CreateRoomSheet)?.view }
    }

    /** Taps the empty room list's button and returns the create-room sheet's view. */
    private fun openSheetFromEmptyList(main: MainTabActivity): View {
        // The cast to RoomListFragment? turns "no such fragment yet" into null rather than a
        // failure, so the wait can retry.
        val list = Host.waitFor { main.supportFragmentManager.fragments.firstOrNull { it is RoomListFragment } as RoomListFragment? }
        Screens.tap(Host.waitFor { list.view?.findViewById<View>(R.id.btn_empty) })
        // Opened from the list, the sheet is a child of RoomListFragment, so only the list's
        // childFragmentManager knows the tag.
        return Host.waitFor { (list.childFragmentManager.findFragmentByTag("create_room") as? CreateRoomSheet)?.view }
    }

    /** The room in the mini player once its view model knows this user's role. */
    private fun roomInPlayer(main: MainTabActivity, other: String? = null): VoiceChatRoomViewModel = Host.waitFor {
        (main.miniPlayerFragment?.viewModel as? VoiceChatRoomViewModel)?.takeIf { it.currentUser != null && it.roomSid != other }
    }

    /** Types [title] on the sheet's topic screen, picks [topics] and saves it back to the sheet. */
    private fun titleAndTopics(main: MainTabActivity, sheet: View, title: String, vararg topics: String) {
        // Tapping the title row opens CreateRoomTopicActivity, which takes both the title (typed
        // into its search field) and the topics.
        sheet.findViewById<View>(R.id.ll_top_layout).performClick()
        val topic = Host.waitForScreen<CreateRoomTopicActivity>()
        topic.binding.searchField.setText(title)
        val list = topic.findViewById<RecyclerView>(R.id.lv_list)
        // Each topic row is looked up again until MainTabsHost.row finds it; an empty topics
        // argument taps no rows and saves only the title.
        for (name in topics) Screens.tap(Host.waitFor { MainTabsHost.row(list, name) })
        Screens.tap(topic.findViewById(R.id.tv_action_bar_save_btn))
        // The topic screen finishes on save, but the sheet sees its result only after
        // deliverResult hands it to main.
        ScheduleScreens.deliverResult(main, topic)
    }

    @Test
    fun aClosedRoomWithTitleAndTopicsIsLiveAndItsCreatorModerates() {
        val (sid, main) = MainTabsHost.signIn("room.maker")
        val sheet = openSheet(main)
        // The closed-room option is chosen before the title, and the backend later reports it as
        // visibility CLOSED.
        sheet.findViewById<View>(R.id.rl_closed_room_layout).performClick()
        titleAndTopics(main, sheet, "Late night jazz", "Music", "Books")
        assertEquals("Late night jazz", sheet.findViewById<android.widget.TextView>(R.id.tv_subject_title).text.toString())

        Screens.tap(sheet.findViewById(R.id.btn_create))
        // No sid is skipped here, so the first view model with a known current user is taken.
        val room = roomInPlayer(main)
        assertEquals(ChatRoomModel.UserType.MODERATOR, room.currentUser!!.role)
        val live = MainTabsHost.call(sid, "GET", "api/rooms/${room.roomSid}")
        // The three fields are read in the order status, visibility, title, so each lines up with
        // the expected list, e.g. "status" against RUNNING.
        assertEquals(listOf("RUNNING", "CLOSED", "Late night jazz"), listOf("status", "visibility", "title").map { live[it].asString })
        // Music and Books were picked, so topicList holds two entries.
        assertEquals(2, live["topicList"].asJsonArray.size())
    }

    @Test
    fun fromTheEmptyRoomListThenCreatingWhileHostingAsksToEndTheRoomFirst() {
        val (sid, main) = MainTabsHost.signIn("busy.host")
        // A new user has no rooms yet, which is why the list shows its empty-state button.
        val sheet = openSheetFromEmptyList(main)
        titleAndTopics(main, sheet, "First room")
        Screens.tap(sheet.findViewById(R.id.btn_create))
        val first = roomInPlayer(main).roomSid!!

        // The first room is still running, and the sheet is opened again from FEED.
        val again = openSheet(main)
        titleAndTopics(main, again, "Second room")
        Screens.tap(again.findViewById(R.id.btn_create))
        // Creating while hosting brings up an alert asking to leave the current room, and only
        // confirming it lets the second room start.
        ScheduleScreens.confirm(main.getString(R.string.exit_room_for_room_create))
        // Passing first makes roomInPlayer skip the view model that still holds the first room, so
        // this returns only once the player has moved to another room.
        val second = roomInPlayer(main, first).roomSid!!
        assertEquals("RUNNING", MainTabsHost.call(sid, "GET", "api/rooms/$second")["status"].asString)
        // The lookup of the first room is expected to start failing. runCatching turns that into
        // true, and takeIf keeps only true as non-null.
        Host.waitFor { runCatching { MainTabsHost.call(sid, "GET", "api/rooms/$first") }.isFailure.takeIf { it } }
    }

    @Test
    fun theUnopenedSecondVersionCreatesALinkRoomFromItsDraft() {
        val (sid, main) = MainTabsHost.signIn("link.maker")
        // CreateRoomActivity is started directly with SOCIAL as the room_type extra. The cast to
        // Parcelable picks the putExtra overload for parcelables.
        val screen = Host.start(Intent(main, CreateRoomActivity::class.java).putExtra("room_type", RoomModel.Visibility.SOCIAL as Parcelable)) as CreateRoomActivity
        screen.getBinding().etSubjectInput.setText("Link room")
        Screens.tap(screen.findViewById(R.id.tv_add_topic_text))
        val topic = Host.waitForScreen<CreateRoomTopicActivity>()
        // The topic screen's search field is filled as well, just as the sheet flow fills it.
        topic.binding.searchField.setText("Link room")
        Screens.tap(Host.waitFor { MainTabsHost.row(topic.findViewById(R.id.lv_list), "Travel") })
        Screens.tap(topic.findViewById(R.id.tv_action_bar_save_btn))
        // The result goes back to screen, the activity that opened the topic screen, not to main.
        ScheduleScreens.deliverResult(screen, topic)
        Screens.tap(screen.findViewById(R.id.btn_create))

        val room = roomInPlayer(main)
        // Once the room is live, the create screen is expected to be finishing.
        assertTrue(screen.isFinishing)
        val live = MainTabsHost.call(sid, "GET", "api/rooms/${room.roomSid}")
        // The category of the first topic is the upper-case TRAVEL, for the row labelled Travel.
        assertEquals(listOf("SOCIAL", "Link room", "TRAVEL"), listOf(live["visibility"].asString, live["title"].asString,
            live["topicList"].asJsonArray[0].asJsonObject["category"].asString))
    }
}
