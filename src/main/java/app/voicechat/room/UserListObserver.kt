/*
 * On any user-list change, refreshes the raise-hand sheet's view model, but only when that sheet
 * exists and is added to its host.
 */
package app.voicechat.room

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ChatRoomModel

class UserListObserver(private val fragment: VoiceChatRoomFragment) : Observer<MutableList<ChatRoomModel.UserList>> {

    override fun onChanged(value: MutableList<ChatRoomModel.UserList>) {
        fragment.raiseHandListSheet?.takeIf { it.isAdded }?.viewModel?.refresh()
    }

}
