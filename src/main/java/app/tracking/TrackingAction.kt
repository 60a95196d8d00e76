/*
 * Maps tracked user actions, such as room entry and following, to Korean labels.
 */
package app.tracking

enum class TrackingAction(val action: String) {

    ROOM_STATE("대화방_상태"),
    ROOM_JOIN("대화방_진입"),
    ROOM_LEAVE("대화방_나가기"),
    ROOM_CONVERSION("대화방_롤변경"),
    FOLLOW("팔로우"),
    UNFOLLOW("언팔로우"),

    PROFILE_ENTER("프로필_진입")
}
