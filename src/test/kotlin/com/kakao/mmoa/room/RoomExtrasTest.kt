/*
 * Exercises the actions reached from inside a joined voice room: reporting, notices, visibility,
 * raised hands, invites, recent speakers, member search, sound quality, sharing and ending. Each
 * test has another user host a fresh room through InRoom.roomOf, then signs in a new user who
 * joins it from the room list. Where moderator rights are needed, the host promotes that user, and
 * the test waits for the grid to show the new role before acting. Effects are confirmed by polling
 * the backend, as the host or another member, and by polling the room's view model, since both
 * update asynchronously.
 */
package com.kakao.mmoa.room

import android.view.View
import android.widget.EditText
import app.chatroom.more.ReportMoreSheet
import app.chatroom.more.RoomSettingsSheet
import app.chatroom.more.RoomVisibilitySheet
import app.chatroom.notice.NoticeFragment
import app.chatroom.raisehand.RaiseHandListBottomSheet
import app.invite.InviteFragment
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.maintabs.MainTabsHost
import com.kakao.mmoa.data.model.ChatRoomModel.UserType
import com.kakao.mmoa.ui.chatroom.notice.NoticeEditActivity
import com.kakao.mmoa.R
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import com.kakao.mmoa.ui.report.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.Intent
import app.chatroom.more.VoiceQualitySheet
import app.chatroom.recentspeaker.RecentSpeakerListFragment
import app.chatroom.search.UserSearchFragment
import com.kakao.mmoa.servie.VoiceChatRoomService
import com.kakao.mmoa.ui.main.MainTabActivity
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith

/** Room extras from inside a room reached from the app's start. */
@RunWith(AppTestRunner::class)
class RoomExtrasTest {
    /**
     * This is a getter, not a stored value, so each access reads Host.backend as it is at that
     * moment.
     */
    private val backend get() = Host.backend

    @Test
    fun aRoomReportNeedsAReasonAndATypedOneNeedsItsTextThenReachesTheBackend() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Loud room")
        val (_, main) = InRoom.signIn("eve")
        InRoom.join(main, "Loud room")
        main.findViewById<View>(R.id.iv_user_more_icon).performClick()
        // The report path goes through two sheets: the room settings sheet, then the report sheet,
        // whose room-title item opens the report screen.
        InRoom.sheet<RoomSettingsSheet>(main).dialog!!.findViewById<View>(R.id.tv_report).performClick()
        InRoom.sheet<ReportMoreSheet>(main).dialog!!.findViewById<View>(R.id.tv_room_title_report).performClick()
        val report = Host.waitForScreen<ReportActivity>()
        // This is the number of reports held before any submission. Later checks only look at
        // reports past this index.
        val sent = backend.reports.size

        // With no reason picked, the report button starts disabled.
        assertFalse(report.binding.btnReport.isEnabled)
        // Picking this item enables the button. The next checks show that it still needs typed
        // text before anything is sent.
        report.binding.llReportItemLayout08.performClick()
        report.binding.btnReport.performClick()
        Host.waitFor { Host.texts(report.window.decorView).takeIf { report.getString(R.string.report_reason_empty_error) in it } }
        // The empty-reason error leaves the backend's report count unchanged, and no loading
        // dialog stays open.
        assertEquals(sent, backend.reports.size)
        assertFalse(report.loadingDialog.getDialog().isShowing)

        report.findViewById<EditText>(R.id.et_report_item_input).setText("shouting")
        report.binding.btnReport.performClick()
        // drop(sent) skips the earlier reports, so the first remaining body belongs to this
        // submission. For example, with 3 earlier reports it yields the fourth.
        val body = Host.waitFor { backend.reports.drop(sent).firstOrNull() }
        // The body must carry the room sid, the typed reason and the ROOM_TITLE type. The body is
        // also used as the failure message.
        assertTrue(body, room in body && "shouting" in body && "ROOM_TITLE" in body)
    }

    @Test
    fun aModeratorsNoticeReachesAListenerWhoOpensIt() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Notice board")
        val (_, main) = InRoom.signIn("fay")
        val f = InRoom.join(main, "Notice board")

        backend.call(bob, "PATCH", "api/rooms/$room/notice", mapOf("description" to "Be kind"))
        // The host sets the notice directly on the backend. The listener's view model picks it up
        // without any tap, and only then is the notice icon tapped.
        Host.waitFor { InRoom.vm(f).room?.notice?.takeIf { it._description == "Be kind" } }
        main.findViewById<View>(R.id.iv_noti_icon).performClick()
        // Here the listener gets a sheet showing the notice text. In the next test, a moderator
        // with no notice gets the edit screen from the same icon.
        val sheet = InRoom.sheet<NoticeFragment>(main)
        Host.waitFor { Host.texts(sheet.dialog!!.window!!.decorView).takeIf { "Be kind" in it } }
    }

    @Test
    fun aModeratorEditsAnEmptyNoticeAndTheBackendKeepsIt() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Fresh board")
        val (me, main) = InRoom.signIn("gus")
        val f = InRoom.join(main, "Fresh board")
        // Promote first, then wait for the grid to show MODERATOR, so the moderator role is in
        // place before the icon is tapped.
        InRoom.op(bob, "makeModerator", room, InRoom.nid(me))
        InRoom.waitGrid(f, "gus", UserType.MODERATOR)

        main.findViewById<View>(R.id.iv_noti_icon).performClick()
        val edit = Host.waitForScreen<NoticeEditActivity>()
        edit.findViewById<EditText>(R.id.et_notice_input).setText("Welcome all")
        edit.findViewById<View>(R.id.tv_action_bar_save_btn).performClick()
        // Reading the notice back as the host shows that the edit reached the backend, not just
        // the local screen.
        Host.waitFor { backend.call(bob, "GET", "api/rooms/$room/notice").takeIf { "Welcome all" in it } }
        Host.waitFor { InRoom.vm(f).room?.notice?.takeIf { it._description == "Welcome all" } }
    }

    @Test
    fun aModeratorOpensAClosedRoomToThePublic() {
        val bob = InRoom.user("bob")
        // The room starts as SOCIAL. The before hook has the host follow the new user ahead of
        // sign-in, so the two are connected before the room is joined.
        val room = InRoom.roomOf(bob, "Friends only", "SOCIAL")
        val (me, main) = InRoom.signIn("hal") { backend.call(bob, "POST", "api/follow", mapOf("targetProfileSid" to it)) }
        val f = InRoom.join(main, "Friends only")
        InRoom.op(bob, "makeModerator", room, InRoom.nid(me))
        InRoom.waitGrid(f, "hal", UserType.MODERATOR)

        main.findViewById<View>(R.id.iv_user_more_icon).performClick()
        InRoom.sheet<RoomSettingsSheet>(main).dialog!!.findViewById<View>(R.id.tv_room_visibility_change).performClick()
        InRoom.sheet<RoomVisibilitySheet>(main).dialog!!.findViewById<View>(R.id.tv_room_visibility_public).performClick()
        // Success is detected by the quoted string PUBLIC appearing in the host's raw room JSON.
        Host.waitFor { backend.call(bob, "GET", "api/rooms/$room").takeIf { "\"PUBLIC\"" in it } }
        Host.waitFor { InRoom.vm(f).room?.visibility?.takeIf { it == RoomModel.Visibility.PUBLIC } }
    }

    @Test
    fun aModeratorSeesRaisedHandsInvitesOneToSpeakAndTurnsHandsOff() {
        val bob = InRoom.user("bob")
        val cy = InRoom.user("cy")
        val room = InRoom.roomOf(bob, "Questions")
        val (me, main) = InRoom.signIn("ivy")
        val f = InRoom.join(main, "Questions")
        InRoom.op(bob, "makeModerator", room, InRoom.nid(me))
        InRoom.waitGrid(f, "ivy", UserType.MODERATOR)
        // A third user joins and raises a hand on the backend only, so the hand list sheet has to
        // pick it up from the server.
        backend.call(cy, "POST", "api/rooms/join/$room")
        InRoom.op(cy, "raiseHand", room)

        f.handListButton.performClick()
        val sheet = InRoom.sheet<RaiseHandListBottomSheet>(main)
        val row = Host.waitFor { MainTabsHost.row(sheet.dialog!!.window!!.decorView, "cy") }
        row.findViewById<View>(R.id.iv_profile_raise_hand_accept).performClick()
        // The accept tap sends an invitation. The member's own acceptInviteSpeaker call is retried
        // until it stops throwing, because getOrNull turns each failure into null for waitFor.
        Host.waitFor { runCatching { InRoom.op(cy, "acceptInviteSpeaker", room) }.getOrNull() }
        InRoom.waitGrid(f, "cy", UserType.SPEAKER)

        // The request toggle in the same sheet turns hand raising off for the room. This shows up
        // as raisingHand false in the host's room JSON.
        sheet.dialog!!.findViewById<View>(R.id.iv_raise_hand_list_request_toggle).performClick()
        Host.waitFor { backend.call(bob, "GET", "api/rooms/$room").takeIf { "\"raisingHand\":false" in it } }
    }

    @Test
    fun aListenerInvitesAFriendWhoIsNotified() {
        val bob = InRoom.user("bob")
        val dan = InRoom.user("dan")
        InRoom.roomOf(bob, "Open mic")
        // In the before hook the new user follows the invited user, which puts that user among the
        // people the invite sheet offers.
        val (_, main) = InRoom.signIn("joy") { backend.call(it, "POST", "api/follow", mapOf("targetProfileSid" to dan)) }
        InRoom.join(main, "Open mic")

        main.findViewById<View>(R.id.iv_invite_btn).performClick()
        val sheet = InRoom.sheet<InviteFragment>(main)
        Host.waitFor { MainTabsHost.row(sheet.dialog!!.window!!.decorView, "dan") }.performClick()
        // After completing, the sheet must close. The invited user's notification state then
        // reports an unmarked item.
        sheet.completeText.performClick()
        Host.waitFor { MainTabsHost.gone { sheet.dialog?.takeIf { it.isShowing } } }
        Host.waitFor { backend.call(dan, "GET", "api/notification/history/state").takeIf { "\"hasUnMarked\":true" in it } }
    }

    /**
     * Opens the room settings sheet from the more icon and taps [item] in it. Each call reopens
     * the sheet, since a tapped item leaves it.
     */
    private fun more(main: MainTabActivity, item: Int) {
        main.findViewById<View>(R.id.iv_user_more_icon).performClick()
        InRoom.sheet<RoomSettingsSheet>(main).dialog!!.findViewById<View>(item).performClick()
    }

    @Test
    fun aModeratorListsRecentSpeakersSearchesMembersAndRaisesTheSoundQuality() {
        val bob = InRoom.user("bob")
        val kim = InRoom.user("kim")
        val lou = InRoom.user("lou")
        val room = InRoom.roomOf(bob, "Panel")
        val (me, main) = InRoom.signIn("kay")
        val f = InRoom.join(main, "Panel")
        // Starts the voice service the app requested, so that currentRoomSid can be checked at the
        // end.
        val service = InRoom.service()
        backend.call(kim, "POST", "api/rooms/join/$room")
        backend.call(lou, "POST", "api/rooms/join/$room")
        // One member is promoted and then moved back to the audience. The recent-speakers sheet
        // below is expected to list that member afterwards.
        InRoom.op(bob, "makeModerator", room, InRoom.nid(me), InRoom.nid(kim))
        InRoom.waitGrid(f, "kim", UserType.MODERATOR)
        InRoom.op(bob, "makeAudience", room, InRoom.nid(kim))
        InRoom.waitGrid(f, "kim", UserType.AUDIENCE)
        // The own role is awaited as well, because the settings items used below are moderator
        // actions.
        InRoom.waitGrid(f, "kay", UserType.MODERATOR)

        more(main, R.id.tv_recent_user_title)
        val recent = InRoom.sheet<RecentSpeakerListFragment>(main)
        Host.waitFor { MainTabsHost.row(recent.dialog!!.window!!.decorView, "kim") }
        recent.dismiss()

        more(main, R.id.tv_search_user_title)
        val search = InRoom.sheet<UserSearchFragment>(main)
        Host.waitFor { MainTabsHost.row(search.dialog!!.window!!.decorView, "lou") }
        // Typing a prefix filters the search: the matching member stays and the other disappears.
        search.dialog!!.findViewById<EditText>(R.id.et_user_search_input).setText("ki")
        Host.waitFor { Host.texts(search.dialog!!.window!!.decorView).takeIf { "kim" in it && "lou" !in it } }
        search.dismiss()

        more(main, R.id.tv_room_sound_quality_setting)
        InRoom.sheet<VoiceQualitySheet>(main).dialog!!.findViewById<View>(R.id.ll_room_voice_quality_high).performClick()
        // The chosen quality is read from the fragment, while the service still reports the room
        // it joined.
        Host.waitFor { f.audioQuality.takeIf { it == VoiceChatRoomService.VoiceQuality.HIGH } }
        assertEquals(room, service.currentRoomSid)
    }

    @Test
    fun aModeratorSharesTheRoomLinkThenEndsTheRoomForAll() {
        val bob = InRoom.user("bob")
        val kim = InRoom.user("kim")
        val room = InRoom.roomOf(bob, "Last call")
        val (me, main) = InRoom.signIn("lea")
        val f = InRoom.join(main, "Last call")
        InRoom.service()
        backend.call(kim, "POST", "api/rooms/join/$room")
        InRoom.op(bob, "makeModerator", room, InRoom.nid(me))
        InRoom.waitGrid(f, "lea", UserType.MODERATOR)
        InRoom.waitGrid(f, "kim", UserType.AUDIENCE)

        // The share item starts a chooser, and the text of its wrapped intent must contain the
        // room sid.
        more(main, R.id.tv_share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, room in shared)

        // Ending the room as moderator removes it, so the other member's GET starts throwing.
        // exceptionOrNull returns that exception, which ends the wait.
        more(main, R.id.tv_room_exit)
        Host.waitFor { runCatching { backend.call(kim, "GET", "api/rooms/$room") }.exceptionOrNull() }
        // takeIf yields null while the mini player is still present; once it is gone, Unit is
        // returned so that waitFor ends.
        Host.waitFor { main.miniPlayerFragment.takeIf { it == null } ?: Unit }
    }
}
