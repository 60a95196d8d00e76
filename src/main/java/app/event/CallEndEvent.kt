package app.event

/**
 * Posted by the phone receiver when a call that paused the room's voice has ended.
 */
class CallEndEvent
