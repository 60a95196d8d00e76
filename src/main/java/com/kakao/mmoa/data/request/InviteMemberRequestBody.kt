/*
 * Profile sids default to empty, and renewSession stays null unless set.
 */
package com.kakao.mmoa.data.request

class InviteMemberRequestBody(
    val profileSids : Array<String> = emptyArray(),
    val renewSession : Boolean? = null
)
