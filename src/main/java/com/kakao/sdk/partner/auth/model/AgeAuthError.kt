/*
 * Defines an age-authentication exception with a cause and a message, and makes it Parcelable so
 * it can travel through an Android Parcel.
 */
package com.kakao.sdk.partner.auth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 연령 인증 오류
 *
 * @param reason 오류 원인
 * @param msg 오류 메시지
 */
data class AgeAuthError(val reason: AgeAuthErrorCause, val msg: String) : RuntimeException(msg),
        Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The cause is written by enum name and then the message; createFromParcel reads them back in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason.name)
        dest.writeString(msg)
    }

    companion object CREATOR : Parcelable.Creator<AgeAuthError> {
        override fun createFromParcel(parcel: Parcel): AgeAuthError =
                AgeAuthError(
                        reason = AgeAuthErrorCause.valueOf(parcel.readString()!!),
                        msg = parcel.readString()!!
                )

        override fun newArray(size: Int): Array<AgeAuthError?> = arrayOfNulls(size)
    }

}
