package com.kakao.mmoa.data.model

data class NotificationModel(
    val id: String?, // 고유 id
    val imageUrl: String?, // 이미지 Url; 보내는 사람의 프로필
    val isMarked: Boolean, // mark 여부
    val meta: Meta?,
    val text: MessageModel?,
    val type: Type?,
    val updatedAt: String?, // status 변경된 시간
) {
    /**
     * The four flags default to false when omitted; the other fields have no default and must be
     * passed, even as null.
     */
    data class Meta(
        val bold: MessageModel?, // message
        val dimmed: Boolean = false, // content dimmed 결정
        val displayConfirm: Boolean = false, // date string 옆 최신 아이콘 등록 여부
        val profileSid: String?, // 행동 발생시킨 프로필 sid
        val scheme: String?, // 클릭 시 invoke scheme
        val scheduledAt: String?, // 예약방 시작시간
        val profileStatus: Status?, // 예약 이후 방 상태
        val isDeleted: Boolean = false, // 예약 삭제 여부
        val isEnded: Boolean = false, // 예약 종료 여부
    )


    enum class Status {
        S, // 방송 예정
        T, // 방송 티저
        A, // 방송 중
        W // 예약 만료
    }

    /**
     * Each constant's string equals its own name, and getType compares against that string, so
     * renaming a constant alone does not change matching.
     */
    enum class Type(val type: String) {
        ROOM_START("ROOM_START"),
        FOLLOW("FOLLOW"),
        ROOM_INVITE("ROOM_INVITE"),
        ROOM_SPEAKER_JOIN("ROOM_SPEAKER_JOIN"),
        SCHEDULED_ROOM_BEFORE_10_MINUTE("SCHEDULED_ROOM_BEFORE_10_MINUTE"),
        SCHEDULED_ROOM_START("SCHEDULED_ROOM_START"),
        SCHEDULED_ROOM_CREATE("SCHEDULED_ROOM_CREATE"),

        UNKNOWN("UNKNOWN");

        companion object {
            // 일치하는 type 이 없으면 UNKNOWN
            fun getType(type: String?) = values().find {
                // A null or unmatched string yields UNKNOWN, so getType never returns null.
                it.type == type
            } ?: UNKNOWN
        }
    }
}
