/*
 * Warning flag with its reasons; the default is no warning and no reasons.
 */
package com.kakao.mmoa.data.model

data class ExistWarningModel(
    val exist: Boolean = false,
    val reasons: List<Reason> = listOf()
) {
    enum class Reason {
        EXIST_BLOCK_USER // 차단한 유저가 있음
    }
}
