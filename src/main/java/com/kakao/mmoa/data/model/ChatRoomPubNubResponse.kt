/*
 * Models one chat room event: a TYPE category, an ACTION, two Long timestamps and a nested
 * PayLoad. Every constructor parameter has a default, so an instance can be built from any subset
 * of fields.
 */
package com.kakao.mmoa.data.model

/**
 * createdAt and actionAt default to 0, and action, payload and type default to null, so missing
 * values show up as 0 or null.
 */
data class ChatRoomPubNubResponse(
    val action: ACTION? = null,
    val createdAt: Long = 0,
    val actionAt: Long = 0,
    val payload: PayLoad? = null,
    val type: TYPE? = null
) {
    enum class TYPE {
        REACTION,
        IMMIGRATION,//이주
        CHANGE,//변화?
        OPERATION,//운용
        PERSONAL,
        BROADCAST,
        NOTICE,
        RESTRICTION
    }

    enum class ACTION {
        JOIN_MEMBER,

        REACTION,
        MAKE_AUDIENCE,
        MAKE_MODERATOR,
        MAKE_SPEAKER,
        MAKE_CLOSER,

        LEAVE_MEMBER,
        RAISE_HAND,
        INVITE_SPEAKER,
        ACCEPT_INVITE_SPEAKER,

        CHANGE_NOTICE,

        CHANGE_RAISE_HAND,

        CHANGE_VISIBILITY,

        TERMINATE,

        UPDATE_PROFILE,

        ROOM_INVITE,

        KICK_MEMBER,

        KEEP_QUITE,

        MESSAGE,

        DEVICE_CHANGE,

        RESTRICT,
        RESTORE
    }

    /**
     * In this file DisplayType and TargetType are used only by the PayLoad fields displayType and
     * targetType.
     */
    enum class DisplayType {
        DEFAULT,
        ERROR,
        ALERT
    }

    enum class TargetType {
        TITLE,
        DESCRIPTION
    }

    /**
     * members defaults to an empty list instead of null, so it can be iterated without a null
     * check. profileNid defaults to -1 and each Boolean to false.
     */
    data class PayLoad(
        val profileSid: String? = null,
        val profileNid: Int = -1,
        val emoji: String? = null,
        val members: List<RoomModel.ChatRoomUsers> = listOf(),
        val description: String? = null,
        val additionalLink: String? = null,
        val additionalLinkVisible: Boolean = false,
        val raisingHand: Boolean = false,
        val visibility: RoomModel.Visibility? = null,
        val roomSid: String? = null,
        val roomTitle: String? = null,
        val inviter: String? = null,
        val displayType: DisplayType? = null,
        val hasIcon: Boolean = false,
        val message: MessageModel? = null,
        val deviceId: String? = null,
        val targetType: TargetType? = null,
        val title:String? = null,
        val titleStatus: ProfileModel.Status? =null,
        val notice: RoomModel.Notice? = null
    )
}
