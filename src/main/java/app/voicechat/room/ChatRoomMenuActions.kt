package app.voicechat.room

import android.content.Intent
import android.os.Bundle
import com.kakao.mmoa.R
import app.voicechat.dialog.AlertDialogHelper
import app.chatroom.more.ReportMoreSheet
import app.chatroom.more.RoomSettingsSheet
import app.chatroom.more.RoomVisibilitySheet
import app.chatroom.more.VoiceQualitySheet
import app.voicechat.room.more.report.ReportViewType
import app.chatroom.recentspeaker.RecentSpeakerListFragment
import app.chatroom.search.UserSearchFragment

class ChatRoomMenuActions(
	private val fragment: VoiceChatRoomFragment,
) : RoomSettingsSheet.RoomSettingsListener {
	/**
	 * Each sheet action dismisses the sheet already held in its field if it is still added, so
	 * repeated taps don't stack copies.
	 */
	override fun onReportClick() {
		fragment.reportSheet?.let {
			if (it.isAdded) it.dismiss()
		}
		val viewModel = fragment.viewModel as VoiceChatRoomViewModel
		val roomId = viewModel.roomSid
		val viewType = ReportViewType.ROOM
		val titleStatus = viewModel.room?.titleStatus
		val noticeStatus = viewModel.room?.notice?.status
		val sheet = ReportMoreSheet()
		// This is a room-level report, so the profile id and profile status are passed as null.
		sheet.arguments = Bundle().apply {
			putString("room_id", roomId)
			putString("profile_id", null)
			putParcelable("view_type", viewType)
			putSerializable("title_status", titleStatus)
			putSerializable("notice_status", noticeStatus)
			putSerializable("profile_status", null)
		}
		fragment.reportSheet = sheet
		sheet.show(fragment.requireActivity().supportFragmentManager, "more_report")
	}

	override fun onVisibilityClick() {
		fragment.entrySheet?.let {
			if (it.isAdded) it.dismiss()
		}
		val sheet = RoomVisibilitySheet()
		fragment.entrySheet = sheet
		val viewModel = fragment.viewModel as VoiceChatRoomViewModel
		sheet.arguments = Bundle().apply {
			putString("room_id", viewModel.roomSid)
			putParcelable("visibility", viewModel.room?.visibility)
		}
		fragment.entrySheet?.show(fragment.requireActivity().supportFragmentManager, "visibility")
	}

	override fun onRecentUsersClick() {
		fragment.roomSpeakerSheet?.let {
			if (it.isAdded) it.dismiss()
		}
		val sheet = RecentSpeakerListFragment()
		fragment.roomSpeakerSheet = sheet
		val viewModel = fragment.viewModel as VoiceChatRoomViewModel
		sheet.arguments = Bundle().apply {
			putString("room_id", viewModel.roomSid)
			putParcelable("my_role", viewModel.currentUser?.role)
		}
		// The listener is set before show, so selections reach UserPickCallback.
		fragment.roomSpeakerSheet?.let {
			it.listener = UserPickCallback(fragment)
			it.show(fragment.requireActivity().supportFragmentManager, "recent_user")
		}
	}

	override fun onShareClick() {
		val viewModel = fragment.viewModel as VoiceChatRoomViewModel
		val i = IntentUtils.shareTextIntent(viewModel.room?.getShareUrl())
		fragment.startActivity(
			Intent.createChooser(
				i,
				fragment.getString(R.string.button_share_to_others)
			)
		)
	}

	override fun onAudioQualityClick() {
		fragment.audioQualitySheet?.let {
			if (it.isAdded) it.dismiss()
		}
		val sheet = VoiceQualitySheet()
		fragment.audioQualitySheet = sheet
		sheet.arguments = Bundle().apply {
			// The current quality comes from the fragment, not the view model.
			putParcelable("audio_quality", fragment.audioQuality)
		}
		fragment.audioQualitySheet?.let {
			it.listener = AudioQualityListener(fragment)
			it.show(fragment.requireActivity().supportFragmentManager, "audio_quality")
		}
	}

	override fun onExitClick() {
		val viewModel = fragment.viewModel as VoiceChatRoomViewModel
		val r = viewModel.repository
		// Confirmation is asked only when the last user list has more than two entries. For
		// example, 3 entries gives 3 - 1 = 2 > 1. userLists must be non-empty, since last() throws
		// otherwise.
		if (r.userLists.last().list.size - 1 > 1) {
			LoadingDialog.buildAlert(
				fragment.requireContext(),
				null,
				fragment.getString(R.string.room_alert_terminate_room_remain_member),
				Runnable {
					(fragment.viewModel as VoiceChatRoomViewModel).deleteRoom()
				},
				Runnable { },
				fragment.getString(R.string.room_exit_ok),
				fragment.getString(R.string.cancel),
			)
		} else {
			// With two or fewer entries, the room is deleted without asking.
			viewModel.deleteRoom()
		}
	}

	override fun onUserSearchClick() {
		// Search shares the adjustVoiceSheet field, so it dismisses whatever sheet that field
		// holds.
		fragment.adjustVoiceSheet?.let {
			if (it.isAdded) it.dismiss()
		}
		val sheet = UserSearchFragment()
		fragment.adjustVoiceSheet = sheet
		sheet.listener = UserClickAdapter(fragment)
		sheet.arguments = Bundle().apply {
			putString("room_id", (fragment.viewModel as VoiceChatRoomViewModel).roomSid)
		}
		fragment.adjustVoiceSheet?.show(fragment.requireActivity().supportFragmentManager, "user_search")
	}
}
