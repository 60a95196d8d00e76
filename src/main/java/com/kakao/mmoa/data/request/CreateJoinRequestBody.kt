/*
 * Carries a title, a RoomModel visibility and topics that default to empty.
 */
package com.kakao.mmoa.data.request

import com.kakao.mmoa.data.model.RoomModel

data class CreateJoinRequestBody(
    val title : String,
    val visibility : RoomModel.Visibility,
    val topicList : Array<String> = emptyArray()
)
