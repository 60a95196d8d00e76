/*
 * RxJava consumer that passes each mute state, with the fragment's context, to the room manager's
 * mute notification; it does nothing if no room manager is set.
 */
package app.voicechat.room

import app.lantaren.LantaRenHolder

class MuteStateObserver(private val fragment: VoiceChatRoomFragment) :
    io.reactivex.functions.Consumer<Boolean> {
    override fun accept(isMute: Boolean) {
        LantaRenHolder.roomManager?.updateMuteNotification(
            fragment.requireContext(), isMute
        )
    }

}
