/*
 * Wraps one optional frequency string as a single-field request body.
 */
package com.kakao.mmoa.data.request

data class FrequencyBody(val frequency : String?)
