/*
 * One user's entry in a room's support list: own-account flag, optional support data, profile
 * details, role, status, timestamps and calling flag.
 */
package com.kakao.mmoa.data.model

data class RoomSupportUserModel(
    val isMe: Boolean,
    val support: SupportModel?,
    val profileNid : Int,
    val profileSid: String?,
    val displayName: String?,
    val imageUrl: String?,
    val image: ImageModel?,
    val status: ProfileModel.Status,
    val role: ChatRoomModel.UserType,
    val joinedAt: Long,
    val updatedAt: Long,
    val isCalling: Boolean
)
