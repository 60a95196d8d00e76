/*
 * Forwards a speaker picked in the recent speaker list to the room fragment, which opens that
 * user's profile sheet.
 */
package app.voicechat.room

import app.chatroom.recentspeaker.RecentSpeakerListFragment
import com.kakao.mmoa.data.model.ChatRoomModel

class UserPickCallback(
	private val fragment: VoiceChatRoomFragment
) : RecentSpeakerListFragment.OnSpeakerSelectListener {
	
	override fun onSpeakerSelected(user: ChatRoomModel.User) {
		fragment.showProfileSheet(user)
	}
}
