package app.voicechat.room

import app.lantaren.LantaRenHolder

class MuteStateObserver(private val fragment: VoiceChatRoomFragment) :
    d1.b.o.b<Boolean> {
    /**
     * When no room manager is held, nothing is applied.
     */
    override fun a(isMute: Boolean) {
        LantaRenHolder.roomManager?.updateMute(
            fragment.requireContext(), isMute
        )
    }

}
