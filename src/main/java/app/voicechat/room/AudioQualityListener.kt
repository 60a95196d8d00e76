/*
 * Applies a voice quality picked in the quality sheet to the room fragment. If the fragment's
 * error view is showing, it only shows an error snackbar. Otherwise it shows loading, stores the
 * quality on the fragment and rejoins the room's voice channel with that quality. It then sets the
 * fragment's mic mute state on the service.
 */
package app.voicechat.room

import android.view.View
import app.lantaren.LantaRenHolder
import app.browser.base.SnackbarManager
import app.chatroom.more.VoiceQualitySheet.VoiceQualityListener
import com.kakao.mmoa.R
import com.kakao.mmoa.servie.VoiceChatRoomService

class AudioQualityListener(private val fragment: VoiceChatRoomFragment) :
    VoiceQualityListener {
    override fun onQualitySelected(audioQuality: VoiceChatRoomService.VoiceQuality) {
        // While the error view is visible, no rejoin is attempted and the fragment's stored
        // quality is left as it was.
        if (fragment.agoraErrorView.visibility == View.VISIBLE) {
            val messageForVideo = fragment.getString(R.string.network_error)
            SnackbarManager.show(
                messageForVideo,
                type = SnackbarManager.SnackbarType.ERROR,
            )
        } else {
            fragment.showLoading()
            val room = fragment.viewModel.room
            // If the view model has no room, the loading indicator is still shown but nothing else
            // happens.
            if (room != null) {
                fragment.audioQuality = audioQuality
                LantaRenHolder.service?.currentRoomSid = room.roomSid
                // Leaving comes before joining with the new quality. Each service call here is
                // silently skipped when the service, voiceManager or engine is null.
                LantaRenHolder.service?.voiceManager?.engine?.leaveChannel()
                LantaRenHolder.service?.voiceManager?.joinChannel(room, audioQuality)
                LantaRenHolder.service?.setMuted(fragment.isMicMuted)
            }
        }
    }
}
