package app.event

/**
 * Posted by the voice service after the notification's mic button changed the mute state.
 */
class MicToggleEvent
