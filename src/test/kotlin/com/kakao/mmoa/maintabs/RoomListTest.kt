/*
 * Drives the signed-in main tabs against the backend. Each test first makes hosts, rooms or
 * follows through MainTabsHost's REST calls, either before signIn or inside its hook, which runs
 * once the new profile exists and before the app launches. It then taps real views and polls with
 * Host.waitFor until the screen or the backend shows the expected state. Assertions check both
 * sides: rows, fragments and tab positions on screen, and the backend's own answers for the same
 * profile.
 */
package com.kakao.mmoa.maintabs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.tab.MainTab
import app.notification2.NotificationFragment
import app.profile.ProfileFragment
import app.roomlist.RoomListFragment
import app.roomlist.RoomListItemModel
import app.schedule.ScheduleFragment
import app.search.SearchFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost.call
import com.kakao.mmoa.maintabs.MainTabsHost.gone
import com.kakao.mmoa.maintabs.MainTabsHost.row
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The home shell (tabs, re-tap), the room list, joining, hiding, and the list's overlays. */
@RunWith(AppTestRunner::class)
class RoomListTest {
    @Test
    fun roomListShowsTheBackendsRoomsAndJoiningOneOpensTheMiniPlayer() {
        // bob and his room exist before alice signs in, so the room is on the backend when her
        // list first loads.
        val bob = MainTabsHost.otherUser("bob")
        val room = MainTabsHost.startRoom(bob, "Jazz night")
        val (me, main) = MainTabsHost.signIn("alice")
        // row walks up from the title's TextView to the RecyclerView item, so the tap lands on the
        // whole row, as a user's would.
        Host.waitFor { row(main.window.decorView, "Jazz night") }.performClick()
        Host.waitFor { main.miniPlayerFragment }
        // Counts the room's members on the backend, the host plus alice; takeIf keeps waitFor
        // polling until the join has landed there.
        assertEquals(2, Host.waitFor { MainTabsHost.members(me, room).takeIf { it == 2 } })
    }

    @Test
    fun hidingARecommendedRoomRemovesIt() {
        // The room is started before dave signs in, so it can be among the recommendations the
        // list loads.
        val room = MainTabsHost.startRoom(MainTabsHost.otherUser("carol"), "Book club")
        val (me, main) = MainTabsHost.signIn("dave")
        // recyclerView is null until the fragment has its view, so this waits for it rather than
        // for the fragment.
        val list = Host.waitFor { main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? RoomListFragment }?.recyclerView }
        // Scrolls to the end on every poll, because a RecyclerView binds only rows near the
        // visible range and withText skips views that are not shown.
        val item = Host.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); row(list, "Book club") }
        // The context menu is built from the row's v_click_zone view; if that menu has no
        // R.id.delete item, pickFromContextMenu fails its check.
        MainTabsHost.pickFromContextMenu(item.findViewById(R.id.v_click_zone), R.id.delete)
        // gone gives null while the row is still found, so waitFor keeps polling until the hidden
        // room's row is dropped.
        Host.waitFor { gone { row(list, "Book club") } }
        // Hiding must reach the backend too: its recommendations for dave no longer hold the room.
        assertTrue(call(me, "GET", "api/rooms/recommendation")["rooms"].asJsonArray.none { it.asJsonObject["roomSid"].asString == room })
    }

    @Test
    fun aSecondPageOfRoomsAddsNoSecondNowHeader() {
        // Twenty-one rooms, each under its own host, so the list must load more than one page to
        // show them all.
        val rooms = List(21) { val host = MainTabsHost.otherUser("host$it"); host to MainTabsHost.startRoom(host, "Room $it") }
        val (_, main) = MainTabsHost.signIn("reader")
        // Waits for the fragment to have a view, since its recyclerView and adapter come from that
        // view.
        val page = Host.waitFor { main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? RoomListFragment }?.takeIf { it.view != null } }
        val items = Host.waitFor {
            // Scrolling to the last item on each poll makes the list fetch its next page.
            page.recyclerView.scrollToPosition(page.adapter.itemCount - 1)
            // The snapshot mixes headers and rooms, so only ROOM items are counted, until all 21
            // are in.
            page.adapter.snapshot().items.takeIf { list -> list.count { it.type == RoomListItemModel.ItemType.ROOM } == 21 }
        }
        // Each host leaves its room once the snapshot is taken; the assertion below works on that
        // captured list.
        rooms.forEach { (host, room) -> call(host, "POST", "api/rooms/leave/$room") }
        // Both pages hold live rooms, yet the list has a single NOW section header.
        assertEquals(1, items.count { it.sectionType == RoomListItemModel.SectionType.NOW })
    }

    @Test
    fun theListsIconsOpenSearchTheInboxWithItsBadgeAndOwnProfile() {
        val erin = MainTabsHost.otherUser("erin")
        // erin follows frank in the hook, so the follow notification is waiting when the feed
        // first shows.
        val (me, main) = MainTabsHost.signIn("frank") { call(erin, "POST", "api/follow", mapOf("targetProfileSid" to it)) }
        val feed = MainTabsHost.page<RoomListFragment>(main)
        // The badge view is kept so the same view can be checked again once the inbox has been
        // opened.
        val badge = Host.waitFor { feed.findViewById<View>(R.id.iv_noti_new_badge).takeIf { it.isShown } }

        feed.findViewById<View>(R.id.ib_search).performClick()
        // Search, the inbox and the profile each open as mainTabFragment; after a back press, gone
        // waits until none is left.
        Host.waitFor { main.mainTabFragment as? SearchFragment }
        main.onBackPressed()
        Host.waitFor { gone { main.mainTabFragment } }

        feed.findViewById<View>(R.id.btn_noti).performClick()
        Host.waitFor { main.mainTabFragment as? NotificationFragment }
        // Opening the inbox hides the new-notification badge.
        assertTrue(!badge.isShown)
        main.onBackPressed()
        Host.waitFor { gone { main.mainTabFragment } }

        feed.findViewById<View>(R.id.iv_profile_thumbnail).performClick()
        val profile = Host.waitFor { main.mainTabFragment as? ProfileFragment }
        // The thumbnail opens frank's own profile, and the tab bar stays hidden until back closes
        // it.
        assertEquals(me, profile.arguments?.getString("sid"))
        assertFalse(main.tabLayout_.isShown)
        main.onBackPressed()
        Host.waitFor { main.tabLayout_.isShown.takeIf { it } }
    }

    /**
     * NATIVE graphics make Robolectric measure text and layout with real graphics code, which the
     * size checks below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withTenRecommendationsTheWelcomeCardLeavesTheRoomsInViewAndOpensOne() {
        // Ten other users, enough to fill a welcome recommendation of size 10.
        repeat(10) { MainTabsHost.otherUser("guest$it") }
        val (me, main) = MainTabsHost.signIn("kira")
        // The backend's first welcome profile for kira, compared below with the profile the first
        // card opens.
        val first = call(me, "GET", "api/profile/recommendation/welcome?size=10")["profiles"].asJsonArray[0].asJsonObject["profileSid"].asString
        val feed = MainTabsHost.page<RoomListFragment>(main)
        // getChildAt(0) is null until the welcome list has laid out its first card.
        val welcome = Host.waitFor { feed.findViewById<RecyclerView>(R.id.rv_welcome)?.getChildAt(0) }
        val title = feed.findViewById<View>(R.id.tv_welcome_title)
        // the card (title, pictures) takes less than half the list, which shows the rooms below it
        assertTrue(title.width > title.height && welcome.isShown)
        // The card's container must end above half of the room list's height, leaving the rooms
        // visible below it.
        assertTrue((title.parent as View).bottom < feed.findViewById<View>(R.id.lv_list).height / 2)
        welcome.findViewById<View>(R.id.iv_profile).performClick()
        assertEquals(first, Host.waitFor { main.mainTabFragment as? ProfileFragment }.arguments?.getString("sid"))
    }

    @Test
    fun theScheduleCardShowsTheDaysScheduleAndOpensIt() {
        // A start time two hours ahead as an offset date-time string, with fractions of a second
        // dropped by withNano(0).
        val at = java.time.OffsetDateTime.now().plusHours(2).withNano(0).toString()
        // The hook makes the schedule; its roomSid leaves the hook through this var, because
        // signIn returns only the sid and main.
        var schedule = ""
        val (_, main) = MainTabsHost.signIn("lena") {
            schedule = call(it, "POST", "api/rooms/schedule", mapOf("title" to "Poetry hour", "scheduledAt" to at))["roomSid"].asString
        }
        // The schedule card sits in a list row; its cl_schedule part is what opens the detail.
        Host.waitFor { row(MainTabsHost.page<RoomListFragment>(main), "Poetry hour") }.findViewById<View>(R.id.cl_schedule).performClick()
        val detail = Host.waitFor { main.supportFragmentManager.findFragmentByTag("schedule_detail") }
        // The detail fragment's room_id argument is the scheduled roomSid.
        assertEquals(schedule, detail.arguments?.getString("room_id"))
    }

    @Test
    fun theShellOpensOnFeedSwitchesTabsAndReTappingFeedOpensTheCreateRoomSheet() {
        val (_, main) = MainTabsHost.signIn("mona")
        // The shell opens on the FEED tab.
        assertEquals(MainTab.FEED.position, main.tabLayout_.selectedTabPosition)
        main.tabLayout_.getTabAt(MainTab.SCHEDULE.position)!!.view.performClick()
        MainTabsHost.page<ScheduleFragment>(main)
        // Clicking a tab's view moves the pager to that tab.
        assertEquals(MainTab.SCHEDULE.position, main.viewPager_.currentItem)
        main.tabLayout_.getTabAt(MainTab.FEED.position)!!.view.performClick()
        // A tap that only switches back to FEED opens no sheet.
        assertTrue(main.supportFragmentManager.findFragmentByTag("create_room") == null)
        // A second tap while FEED is already selected opens the create_room sheet.
        main.tabLayout_.getTabAt(MainTab.FEED.position)!!.view.performClick()
        Host.waitFor { main.supportFragmentManager.findFragmentByTag("create_room") }
    }
}
