/*
 * Age authentication levels, which Gson reads from the JSON strings "10" and "20".
 */
package com.kakao.sdk.partner.auth.model

import com.google.gson.annotations.SerializedName

enum class AgeAuthLevel {
    @SerializedName("10") AUTH_LEVEL1,
    @SerializedName("20") AUTH_LEVEL2;
}
