/*
 * Tests the voice room itself: joining from the room list, raising and lowering hands, speaker
 * invitations, moderator actions from a member's profile sheet, leaving, switching rooms, ending,
 * mic state and reactions. Most tests follow one order. Another user hosts a room, a new user
 * signs in and joins it, and InRoom.service runs the voice service the app asked for. Further
 * members and roles are then set directly on the backend. Outcomes are checked through the
 * backend's roles for the room, through the grid built from the fragment's adapter, and through
 * the service or messaging channel state.
 */
package com.kakao.mmoa.room

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.roomlist.RoomListFragment
import com.kakao.mmoa.maintabs.MainTabsHost
import app.lantaren.LantaRenHolder
import app.profile.view.ProfileSheetFragment
import com.kakao.mmoa.servie.VoiceChatRoomService
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel.UserType
import com.kakao.mmoa.room.InRoom.grid
import com.kakao.mmoa.room.InRoom.nid
import com.kakao.mmoa.room.InRoom.op
import com.kakao.mmoa.room.InRoom.roles
import com.kakao.mmoa.room.InRoom.vm
import com.kakao.mmoa.room.InRoom.waitGrid
import com.kakao.mmoa.start.Host
import com.kakao.mmoa.testhost.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.profile.image.ProfileImageFragment
import com.kakao.mmoa.ui.profile.ProfileActivity
import app.chatroom.emoji.EmojiReactionAdapter.EmojiType
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The voice room, from a signed-in start: the room list, then the room in the mini player. */
@RunWith(AppTestRunner::class)
class RoomTest {
    /**
     * This is a getter, so each access uses Host.backend as it is at that moment.
     */
    private val backend get() = Host.backend

    @Test
    fun enteringShowsTheBackendsMembersAndJoinsTheVoiceChannel() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Jazz night")
        val (_, main) = InRoom.signIn("ann")
        val f = InRoom.join(main, "Jazz night")

        // The backend lists the host as moderator and the newcomer in the audience. roles merges
        // the speakers and audiences arrays into one map.
        assertEquals(mapOf("bob" to "MODERATOR", "ann" to "AUDIENCE"), roles(bob, room))
        // The grid can lag behind the backend, so the own entry is awaited before the host's role
        // is read directly.
        waitGrid(f, "ann", UserType.AUDIENCE)
        assertEquals(UserType.MODERATOR, grid(f)["bob"])
        val service = InRoom.service()
        assertEquals(room, service.currentRoomSid)
        assertEquals(1, shadowOf(service).lastForegroundNotification.actions.size) // a listener's has leave only
        // Joining subscribes to the room sid as a messaging channel.
        assertTrue(room in vm(f).pubnub!!.subscribedChannels)
    }

    @Test
    fun raisingAHandReachesTheBackendAndLoweringItTakesItBack() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Hands")
        val (me, main) = InRoom.signIn("amy")
        val f = InRoom.join(main, "Hands")
        InRoom.service()

        f.handButton.performClick()
        // The host polls raiseHands until the list contains the user's name; after the second tap
        // it polls until the name is gone.
        Host.waitFor { backend.call(bob, "GET", "api/operation/raiseHands?roomSid=$room").takeIf { "amy" in it } }
        // Waiting for the selected state makes sure the second tap lowers the hand instead of
        // raising it again.
        Host.waitFor { f.handButton.isSelected.takeIf { it } }
        f.handButton.performClick()
        Host.waitFor { backend.call(bob, "GET", "api/operation/raiseHands?roomSid=$room").takeIf { "amy" !in it } }
    }

    @Test
    fun anInvitationToSpeakAcceptedMakesTheListenerASpeakerAndRejectedLeavesItListening() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Stage")
        val (me, main) = InRoom.signIn("ava")
        val f = InRoom.join(main, "Stage")
        InRoom.service()

        op(bob, "inviteSpeaker", room, nid(me))
        // The snackbar's cancel button rejects the invitation. After 500 ms of advanced time, the
        // backend still holds the user in the audience.
        Host.waitFor { main.findViewById<View>(R.id.btn_snackbar_cancel)?.takeIf { it.isShown } }.performClick()
        Host.advance(500)
        assertEquals("AUDIENCE", roles(bob, room)["ava"])

        // A second invitation is needed because the first one was rejected.
        op(bob, "inviteSpeaker", room, nid(me))
        Host.waitFor { main.findViewById<View>(R.id.btn_snackbar_ok)?.takeIf { it.isShown } }.performClick()
        Host.waitFor { roles(bob, room)["ava"]?.takeIf { it == "SPEAKER" } }
        waitGrid(f, "ava", UserType.SPEAKER)
    }

    @Test
    fun aModeratorMakesAListenerASpeakerAndKicksAMember() {
        val bob = InRoom.user("bob")
        val carol = InRoom.user("carol")
        val dave = InRoom.user("dave")
        val room = InRoom.roomOf(bob, "Mods")
        val (me, main) = InRoom.signIn("abe")
        val f = InRoom.join(main, "Mods")
        InRoom.service()
        backend.call(carol, "POST", "api/rooms/join/$room")
        backend.call(dave, "POST", "api/rooms/join/$room")
        op(bob, "makeModerator", room, nid(me))
        waitGrid(f, "abe", UserType.MODERATOR)
        waitGrid(f, "carol", UserType.AUDIENCE)

        InRoom.tapMember(main, "carol")
        val sheet = InRoom.sheet<ProfileSheetFragment>(main)
        // The make-speaker button shows up only after the sheet has loaded the member, so the test
        // waits for it to be shown before tapping.
        Host.waitFor { sheet.dialog!!.findViewById<View>(R.id.tv_make_speaker_btn).takeIf { it.isShown } }.performClick()
        // The tap sends an invitation. The member's own accept call is retried until it stops
        // throwing.
        Host.waitFor { runCatching { op(carol, "acceptInviteSpeaker", room) }.getOrNull() }
        waitGrid(f, "carol", UserType.SPEAKER)

        InRoom.tapMember(main, "dave")
        // The kick dialog is opened directly on the sheet's profile layout, then confirmed with
        // its positive button.
        InRoom.sheet<ProfileSheetFragment>(main).profileLayout.showKickMemberDialog()
        InRoom.confirm()
        Host.waitFor { roles(bob, room).takeIf { "dave" !in it } }
        // A null role makes waitGrid wait until the member is absent from the grid.
        waitGrid(f, "dave", null)
    }

    @Test
    fun leavingStopsTheServiceAndClearsTheMiniPlayer() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Bye")
        val (_, main) = InRoom.signIn("ali")
        val f = InRoom.join(main, "Bye")
        val service = InRoom.service()

        // Leaving as a listener needs no confirmation. Afterwards the holder's service reference
        // is cleared, and the stopped service is the voice service class.
        main.findViewById<View>(R.id.iv_leave_btn).performClick()
        Host.waitFor { roles(bob, room).takeIf { "ali" !in it } }
        Host.waitFor { main.miniPlayerFragment.takeIf { it == null } ?: Unit }
        assertNull(LantaRenHolder.service)
        assertEquals(VoiceChatRoomService::class.java.name, shadowOf(service.application).nextStoppedService.component!!.className)
    }

    @Test
    fun tappingAnotherRoomWhileInOneLeavesItAndShowsTheOther() {
        val bob = InRoom.user("bob")
        val first = InRoom.roomOf(bob, "First room")
        val carl = InRoom.user("carl")
        // The second room is started through MainTabsHost rather than roomOf, so roomOf's cleanup
        // does not touch it. The finally block deletes it even when an assertion fails.
        val second = MainTabsHost.startRoom(carl, "Second room")
        try {
            val (_, main) = InRoom.signIn("abby")
            val f = InRoom.join(main, "First room")
            InRoom.service()

            // The room panel is collapsed and the list is scrolled to its last item, so that the
            // second room's row exists for tapRoom to find.
            main.collapseBottomSheet()
            val list = MainTabsHost.page<RoomListFragment>(main).findViewById<RecyclerView>(R.id.lv_list)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            InRoom.tapRoom(main, "Second room")
            // The first fragment's view model reports the second room's title once the switch has
            // happened.
            Host.waitFor { vm(f).room?.title?.takeIf { it == "Second room" } }
            // An extra 1000 ms lets leaving the first room settle before the backend is read.
            Host.advance(1000)
            // Only the host remains in the first room.
            assertEquals(mapOf("bob" to "MODERATOR"), roles(bob, first))
            assertEquals(mapOf("carl" to UserType.MODERATOR, "abby" to UserType.AUDIENCE), grid(InRoom.room(main)))
            assertEquals("Second room", main.findViewById<TextView>(R.id.mini_player_title).text.toString())
            // Calling service again takes the newly requested service start, which must point at
            // the second room.
            assertEquals(second, InRoom.service().currentRoomSid)
            val channels = vm(f).pubnub!!.subscribedChannels
            // No channel may start with the first room's sid, which also rules out any channel
            // formed by adding a suffix to it.
            assertTrue(second in channels && channels.none { it.startsWith(first) })
        } finally {
            backend.call(carl, "DELETE", "api/rooms/$second")
        }
    }

    @Test
    fun endingTheRoomAsTheLastModeratorTerminatesItForTheOthers() {
        val bob = InRoom.user("bob")
        val carol = InRoom.user("carol")
        val room = InRoom.roomOf(bob, "The end")
        val (me, main) = InRoom.signIn("ada")
        val f = InRoom.join(main, "The end")
        InRoom.service()
        backend.call(carol, "POST", "api/rooms/join/$room")
        op(bob, "makeModerator", room, nid(me))
        waitGrid(f, "ada", UserType.MODERATOR)
        // The host leaves first, leaving the new user as the last moderator. The leave button then
        // shows a dialog, which is confirmed.
        backend.call(bob, "POST", "api/rooms/leave/$room")
        waitGrid(f, "bob", null)

        main.findViewById<View>(R.id.iv_leave_btn).performClick()
        InRoom.confirm()
        // The other member's GET throws once the room has ended.
        Host.waitFor { runCatching { backend.call(carol, "GET", "api/rooms/$room") }.exceptionOrNull() }
        Host.waitFor { main.miniPlayerFragment.takeIf { it == null } ?: Unit }
    }

    @Test
    fun joiningARoomThatHasEndedShowsTheBackendsMessage() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Gone soon")
        val (_, main) = InRoom.signIn("ari")
        // The test waits for the room to be listed and then ends it on the backend, so the list
        // still shows a room that no longer runs.
        Host.waitFor { Host.texts().takeIf { "Gone soon" in it } }
        backend.call(bob, "POST", "api/rooms/leave/$room")

        InRoom.tapRoom(main, "Gone soon")
        // The tap shows the backend's message and does not create a mini player.
        Host.waitFor { Host.texts().takeIf { "This room is not running" in it } }
        assertNull(main.miniPlayerFragment)
    }

    @Test
    fun aSpeakerUnmutesOnceAllowedAndTheOthersHearTheMicState() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Mic check")
        val (me, main) = InRoom.signIn("al")
        val f = InRoom.join(main, "Mic check")
        val service = InRoom.service()
        // A second engine joins the channel named by the room sid under the host's nid and records
        // each remote audio state it hears. heard is locked because the callback may run on
        // another thread.
        val heard = mutableListOf<Int>()
        val other = RtcEngine.create(RtcEngineConfig().apply {
            mAppId = "other"
            mEventHandler = object : IRtcEngineEventHandler() {
                override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) { synchronized(heard) { heard += state } }
            }
        })
        other.joinChannel("", room, "", nid(bob))
        op(bob, "makeModerator", room, nid(me))
        waitGrid(f, "al", UserType.MODERATOR)

        f.muteButton.performClick() // no recording permission yet: the settings snackbar, the mic stays off
        Host.waitFor { Host.texts().takeIf { f.getString(R.string.go_to_audio_permission_message) in it } }
        assertTrue(service.micMuted)
        // Recording permission is granted through the application's shadow, so the next tap
        // actually unmutes.
        shadowOf(service.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        f.muteButton.performClick()
        Host.waitFor { synchronized(heard) { heard.lastOrNull()?.takeIf { it == 1 } } }
        assertFalse(service.micMuted)
        // The own grid entry drops its mute flag once the service unmutes.
        Host.waitFor { f.adapter.currentList.firstOrNull { it.displayName == "al" }?.takeIf { !it.isMute } }
        f.muteButton.performClick()
        Host.waitFor { synchronized(heard) { heard.lastOrNull()?.takeIf { it == 0 } } }
        other.leaveChannel()
    }

    @Test
    fun aReactionReachesTheRoomChannelAndAnothersShowsOnTheirAvatar() {
        val bob = InRoom.user("bob")
        val room = InRoom.roomOf(bob, "Cheers")
        val (me, main) = InRoom.signIn("bo")
        val f = InRoom.join(main, "Cheers")
        InRoom.service()
        // A listener on the room's messaging client collects every message as text. sent is locked
        // because the callback may run on another thread.
        val sent = mutableListOf<String>()
        vm(f).pubnub!!.addListener(object : SubscribeCallback.BaseSubscribeCallback() {
            override fun message(pubnub: PubNub, result: PNMessageResult) { synchronized(sent) { sent += result.message.toString() } }
        })

        main.findViewById<View>(R.id.iv_reaction_btn).performClick()
        // The emoji at position 1 of the reaction list is tapped. The sent message must contain
        // REACTION, the own nid and emoji B.
        Host.waitFor { f.reactionList.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tv_emoji) }.performClick()
        Host.waitFor { synchronized(sent) { sent.firstOrNull { "REACTION" in it && "${nid(me)}" in it && EmojiType.B.emoji in it } } }

        // A reaction posted by the host on the backend appears on the host's entry in the grid.
        backend.call(bob, "POST", "api/reaction", mapOf("roomSid" to room, "emoji" to EmojiType.D.emoji))
        Host.waitFor { f.adapter.currentList.firstOrNull { it.displayName == "bob" && it.reaction == EmojiType.D.emoji } }
    }

    @Test
    fun aModeratorsSheetMakesAModeratorAndMovesThemToTheAudienceAndOwnAvatarOpensProfileAndPhoto() {
        val bob = InRoom.user("bob")
        val carol = InRoom.user("carol")
        val room = InRoom.roomOf(bob, "Roles")
        val (me, main) = InRoom.signIn("aya")
        val f = InRoom.join(main, "Roles")
        InRoom.service()
        backend.call(carol, "POST", "api/rooms/join/$room")
        op(bob, "makeModerator", room, nid(me), nid(carol))
        waitGrid(f, "carol", UserType.MODERATOR)
        waitGrid(f, "aya", UserType.MODERATOR)

        InRoom.tapMember(main, "carol")
        var sheet = InRoom.sheet<ProfileSheetFragment>(main)
        // Promoting shows a confirmation message that names the member.
        Host.waitFor { sheet.dialog!!.findViewById<View>(R.id.tv_make_moderator_btn).takeIf { it.isShown } }.performClick()
        Host.waitFor { Host.texts().takeIf { "carol is now a moderator." in it } }
        // The member is tapped again to get a fresh sheet whose buttons reflect the new moderator
        // role.
        InRoom.tapMember(main, "carol")
        sheet = InRoom.sheet<ProfileSheetFragment>(main)
        Host.waitFor { sheet.dialog!!.findViewById<View>(R.id.tv_make_audience_btn).takeIf { it.isShown } }.performClick()
        Host.waitFor { roles(bob, room)["carol"]?.takeIf { it == "AUDIENCE" } }
        waitGrid(f, "carol", UserType.AUDIENCE)

        // On the own avatar, a long press opens the profile image fragment, and a plain tap opens
        // the profile screen with the own profileSid as its sid extra.
        val avatar = f.requireView().findViewById<View>(R.id.iv_profile_thumbnail)
        avatar.performLongClick()
        Host.waitFor { f.parentFragmentManager.fragments.filterIsInstance<ProfileImageFragment>().firstOrNull() }
        avatar.performClick()
        assertEquals(me, Host.waitForScreen<ProfileActivity>().intent.getStringExtra("sid"))
    }
}
