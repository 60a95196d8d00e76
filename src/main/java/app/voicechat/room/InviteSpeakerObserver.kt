/*
 * Whenever the observed user value changes, shows a two-button snackbar. Its text is read through
 * the fragment, so the observer keeps only the fragment reference.
 */
package app.voicechat.room

import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import unnamed.ChatRoomLoadAction
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel

/**
 * 스피커로 초대받으면 수락/거절 스낵바를 띄우는 Observer.
 * Observer 는 Fragment 레퍼런스만 hold 하고, 문자열은 Fragment 를 경유해 가져온다.
 */
class InviteSpeakerObserver(val fragment: VoiceChatRoomFragment) : Observer<ChatRoomModel.User> {

    override fun onChanged(value: ChatRoomModel.User) {
        fragment.apply {
            // Two ChatRoomLoadAction objects, tagged 1 and 0, each carry this observer so that
            // whichever button is pressed can call back into it.
            SnackbarManager.show(
                getString(R.string.chat_room_invite_speaker),
                ChatRoomLoadAction(1, this@InviteSpeakerObserver),
                ChatRoomLoadAction(0, this@InviteSpeakerObserver),
                getString(R.string.chat_room_invite_speaker_request_cancel),
                getString(R.string.chat_room_invite_speaker_request_ok),
                SnackbarManager.SnackbarType.DEFAULT,
                false
            )
        }
    }

}
