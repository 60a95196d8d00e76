/*
 * When a raised hand is accepted, finds the room member with the same profile id across the
 * repository's user lists and opens that member's profile sheet. Nothing happens for a null
 * profile id or no match.
 */
package app.voicechat.room

import app.chatroom.raisehand.RaiseHandListBottomSheet
import com.kakao.mmoa.data.model.RoomModel

class UserSelectionHandler(
	private val fragment: VoiceChatRoomFragment
) : RaiseHandListBottomSheet.AcceptListener {

	override fun onAccept(user: RoomModel.ChatRoomUsers) {
		val profileId = user.profileSid
		if (profileId != null) {
			val repository = fragment.viewModel.repository

			// First room member with this profile id, searched list by list
			val member = repository.userLists.firstNotNullOfOrNull { userList ->
				userList.list.find { member -> member.profileSid == profileId }
			}

			if (member != null) {
				fragment.showProfileSheet(member)
			}
		}
	}
}
