/*
 * Holds a mutable ban flag, which defaults to not banned.
 */
package com.kakao.mmoa.data.model

data class BanModel(
    var banned: Boolean = false
)
