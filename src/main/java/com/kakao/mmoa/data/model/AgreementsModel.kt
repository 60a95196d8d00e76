/*
 * Holds three consent flags, each false until set.
 */
package com.kakao.mmoa.data.model

data class AgreementsModel(
    val agreeOver14age: Boolean = false,
    val agreeEventPush: Boolean = false,
    val agreeAddTalkChannel: Boolean = false
)
