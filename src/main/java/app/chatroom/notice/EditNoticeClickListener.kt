/*
 * On click, reads the fragment's room_id argument and reloads the notice with NoticeLoadCoroutine
 * in the view model's scope; without a room id the coroutine returns and nothing loads.
 */
package app.chatroom.notice

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditNoticeClickListener(private val fragment: NoticeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.arguments?.getString("room_id").let { roomId ->
            fragment.viewModel.viewModelScope.launch {
                NoticeLoadCoroutine(fragment.viewModel, roomId ?: return@launch)()
            }
        }
    }
}
