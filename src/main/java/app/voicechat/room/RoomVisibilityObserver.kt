package app.voicechat.room

import androidx.lifecycle.Observer
import app.browser.base.SnackbarManager
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel

/**
 * 방 공개 범위가 바뀌면 잠금 아이콘을 갱신하고 안내 스낵바를 띄우는 Observer.
 * Observer 는 Fragment 레퍼런스 1개만 hold 하고, UI 상태는 Fragment 가 갖는다.
 */
class RoomVisibilityObserver(private val fragment: VoiceChatRoomFragment) : Observer<RoomModel.Visibility> {

    /**
     * Needs an attached fragment, since getString throws when detached.
     */
    override fun onChanged(value: RoomModel.Visibility) {
        fragment.apply {
            // The icon is refreshed on every emission, including a repeat of the same visibility.
            updateRoomVisibility(value)

            // Only SOCIAL has its own message; every other visibility shows the public one.
            when (value) {
                RoomModel.Visibility.SOCIAL -> {
                    SnackbarManager.show(
                        message = getString(R.string.room_visibility_social_toast),
                        type = SnackbarManager.SnackbarType.CHATROOM
                    )
                }
                else -> {
                    SnackbarManager.show(
                        message = getString(R.string.room_visibility_public_toast),
                        type = SnackbarManager.SnackbarType.CHATROOM
                    )
                }
            }
        }
    }

}
