package app.voicechat.room

/** Lambda for the audio action. */
class AudioEventLambda(private val owner: VoiceChatRoomFragment) : () -> Unit {
    override fun invoke() {
        // Passes "audio" with a null argument to the owner's settingsLauncher.
        owner.settingsLauncher.launch("audio")
    }
}
