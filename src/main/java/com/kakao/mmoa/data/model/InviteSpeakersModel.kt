/*
 * Mutable list of invite candidates, empty by default.
 */
package com.kakao.mmoa.data.model

data class InviteSpeakersModel(
    val list: MutableList<InviteSpeakerModel> = mutableListOf()
)
