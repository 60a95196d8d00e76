package app.event

/**
 * Posted by the voice service once it has started and joined the room's voice channel.
 */
class VoiceServiceReadyEvent
