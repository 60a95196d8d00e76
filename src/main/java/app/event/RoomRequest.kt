package app.event

/**
 * An invitation to a room: roomId is always present, while the room's name and the inviter's
 * nickname may be null.
 */
class RoomRequest(
    val roomId: String,
    val roomName: String?,
    val nickname: String?
)
