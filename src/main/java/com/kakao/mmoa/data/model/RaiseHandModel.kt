/*
 * Wraps a list of RoomModel.ChatRoomUsers entries as raiseHands.
 */
package com.kakao.mmoa.data.model

data class RaiseHandModel(
    val raiseHands: List<RoomModel.ChatRoomUsers>
)
