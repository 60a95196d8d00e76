/*
 * Exercises search from the feed's search button. openSearch returns the SearchFragment once it is
 * the main tab fragment, submit types a keyword and presses Enter, and results finds the results
 * fragment in its container. Tests switch the results pager between users, rooms and schedules
 * tabs and wait for a row with the expected name or title, relying on backend data made before
 * sign-in.
 */
package com.kakao.mmoa.maintabs

import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.roomlist.RoomListFragment
import app.search.SearchFragment
import app.search.SearchResultFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.maintabs.MainTabsHost.row
import com.kakao.mmoa.maintabs.MainTabsHost.withText
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.main.MainTabActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Search home (recommendations, local history) and the results' users, rooms and schedules tabs. */
@RunWith(AppTestRunner::class)
class SearchTest {
    /**
     * Opens search from the feed's button and waits until it is the main tab fragment.
     */
    private fun openSearch(main: MainTabActivity): SearchFragment {
        MainTabsHost.page<RoomListFragment>(main).findViewById<View>(R.id.ib_search).performClick()
        return Host.waitFor { main.mainTabFragment as? SearchFragment }
    }

    /**
     * Submits as the keyboard would: sets the text, then sends the field an Enter key-down event.
     */
    private fun SearchFragment.submit(keyword: String) {
        binding.searchField.setText(keyword)
        binding.searchField.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    /**
     * Polls until the results fragment is in fl_search_result_fragment; requireView then throws if
     * it has no view.
     */
    private fun results(main: MainTabActivity): View =
        Host.waitFor { main.supportFragmentManager.findFragmentById(R.id.fl_search_result_fragment) as? SearchResultFragment }.requireView()

    @Test
    fun searchFindsAUserByNameARoomAndAScheduleByTitle() {
        // zelda is found below from the partial keyword "zeld".
        MainTabsHost.otherUser("zelda")
        val bob = MainTabsHost.otherUser("bob")
        MainTabsHost.startRoom(bob, "Quantum chat")
        // A schedule two days ahead titled with the same word as the room, so one keyword matches
        // both.
        val at = java.time.OffsetDateTime.now().plusDays(2).withNano(0).toString()
        MainTabsHost.call(bob, "POST", "api/rooms/schedule", mapOf("title" to "Quantum hour", "scheduledAt" to at))
        val (_, main) = MainTabsHost.signIn("alice")
        val search = openSearch(main)
        search.submit("zeld")
        Host.waitFor { row(results(main), "zelda") }

        // The pager is set to the rooms tab before the next submit, so the new results are read
        // from that tab.
        results(main).findViewById<ViewPager2>(R.id.search_tab_view_pager).currentItem = SearchResultFragment.TabType.ROOM.position
        search.submit("quantum")
        Host.waitFor { row(results(main), "Quantum chat") }

        // The schedules tab shows the same keyword's schedule without a new submit.
        results(main).findViewById<ViewPager2>(R.id.search_tab_view_pager).currentItem = SearchResultFragment.TabType.SCHEDULE.position
        Host.waitFor { row(results(main), "Quantum hour") }
    }

    @Test
    fun searchHomeShowsRecommendationsAndTheLocalHistory() {
        MainTabsHost.otherUser("yannick")
        val (me, main) = MainTabsHost.signIn("carol")
        // The first profile the backend recommends to carol should be listed on the search home.
        val first = MainTabsHost.call(me, "GET", "api/profile/recommendation?size=100")["profiles"].asJsonArray[0].asJsonObject["displayName"].asString
        var search = openSearch(main)
        Host.waitFor { row(search.requireView(), first) }
        search.submit("jazz")
        // Gives the app 500 ms of clock after the submit before search is left.
        Host.advance(500)
        main.onBackPressed()
        main.onBackPressed()
        // Two back presses, then a wait until no main tab fragment is left, so search is fully
        // closed.
        Host.waitFor { MainTabsHost.gone { main.mainTabFragment } }

        search = openSearch(main)
        // On reopening, "jazz" is shown from the local history.
        Host.waitFor { withText(search.requireView(), "jazz") }
    }

    @Test
    fun aFailedPageShowsRetryAndRetryLoadsIt() {
        MainTabsHost.otherUser("xena")
        val (_, main) = MainTabsHost.signIn("dave")
        val search = openSearch(main)
        // The finally block turns the backend back on even if a wait fails, so no later test runs
        // offline.
        Host.backend.offline = true
        try {
            search.submit("xena")
            val retry = Host.waitFor { results(main).findViewById<View>(R.id.bt_retry)?.takeIf { it.isShown } }
            // Back online before the tap, so the retry's request can succeed.
            Host.backend.offline = false
            retry.performClick()
        } finally {
            Host.backend.offline = false
        }
        Host.waitFor { row(results(main), "xena") }
    }
}
