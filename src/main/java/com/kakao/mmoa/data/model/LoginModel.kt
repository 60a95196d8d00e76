/*
 * Carries the token from a login response, null when absent.
 */
package com.kakao.mmoa.data.model

data class LoginModel(val token: String? = null)
