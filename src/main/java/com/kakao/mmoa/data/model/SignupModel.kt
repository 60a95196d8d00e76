/*
 * Carries an optional token, null when none is given.
 */
package com.kakao.mmoa.data.model

data class SignupModel(
    val token: String? = null
)
