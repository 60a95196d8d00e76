/*
 * Lists deployment phases; Gson maps each one from its lowercase JSON name, and phaseName holds
 * that same string.
 */
package com.kakao.sdk.partner.model

import com.google.gson.annotations.SerializedName

enum class KakaoPhase(val phaseName: String) {
    @SerializedName("dev") DEV("dev"),
    @SerializedName("sandbox") SANDBOX("sandbox"),
    @SerializedName("cbt") CBT("cbt"),
    @SerializedName("production") PRODUCTION("production");

    companion object
}
