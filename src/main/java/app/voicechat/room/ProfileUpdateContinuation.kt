/*
 * Applies a profile change to the matching room user and republishes the collected user list.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ImageModel
import com.kakao.mmoa.data.model.ProfileModel

class ProfileUpdateContinuation(
    private val viewModel: VoiceChatRoomViewModel,
    private val userId: Int,
    private val image: ImageModel?,
    private val displayName: String?,
    private val status: ProfileModel.Status?
) {
    fun run() {
        val repository = viewModel.repository as VoiceChatRoomRepository
        var user: ChatRoomModel.User? = null
        // The search stops at the first list that holds the uid, and user stays null if no list
        // does.
        for (ul in repository.userLists) {
            user = ul.list.firstOrNull { it.uid == userId }
            if (user != null) break
        }
        // Status is assigned even when it is null, and the list below is republished even when no
        // user matched.
        if (user != null) {
            user.setImage(image)
            user.setDisplayName(displayName)
            user.isProfileChange = true
            user.status = status
        }
        viewModel.userList.value = repository.collectUsers()
    }
}
