package app.event

/**
 * roomId is always present, while roomSid and roomName may be null.
 */
class RoomRequest(
    val roomId: String,
    val roomSid: String?,
    val roomName: String?
)
