/*
 * Holds a user's age-authentication result and makes it Parcelable by hand. Each nullable field is
 * written as a presence flag of 1 or 0, followed by the value only when it is present.
 * createFromParcel reads the same sequence, so both methods must change together to keep the field
 * order aligned.
 */
package com.kakao.sdk.partner.user.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.sdk.partner.auth.model.AgeAuthLevel
import java.util.Date

data class AgeAuthInfo(
        val id: Long,
        val authLevel: AgeAuthLevel?,
        val authLevelCode: Int?,
        val bypassAgeLimit: Boolean?,
        val authenticatedAt: Date?,
        val ciNeedsAgreement: Boolean?,
        val ci: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Booleans are stored as the ints 1 or 0; for example, bypassAgeLimit = false writes 1 then 0,
     * while null writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        if (authLevel != null) {
            writeInt(1)
            writeString(authLevel.name)
        } else {
            writeInt(0)
        }
        if (authLevelCode != null) {
            writeInt(1)
            writeInt(authLevelCode)
        } else {
            writeInt(0)
        }
        if (bypassAgeLimit != null) {
            writeInt(1)
            writeInt(if (bypassAgeLimit) 1 else 0)
        } else {
            writeInt(0)
        }
        // The date and ci rely on Parcel's own null handling rather than a presence flag.
        writeSerializable(authenticatedAt)
        if (ciNeedsAgreement != null) {
            writeInt(1)
            writeInt(if (ciNeedsAgreement) 1 else 0)
        } else {
            writeInt(0)
        }
        writeString(ci)
    }

    companion object CREATOR : Parcelable.Creator<AgeAuthInfo> {
        override fun createFromParcel(parcel: Parcel): AgeAuthInfo = with(parcel) {
            AgeAuthInfo(
                    id = readLong(),
                    authLevel = if (readInt() != 0) {
                        // The enum is restored by name; valueOf throws if the name matches no
                        // AgeAuthLevel constant.
                        AgeAuthLevel.valueOf(readString()!!)
                    } else {
                        null
                    },
                    authLevelCode = if (readInt() != 0) {
                        readInt()
                    } else {
                        null
                    },
                    bypassAgeLimit = if (readInt() != 0) {
                        readInt() != 0
                    } else {
                        null
                    },
                    authenticatedAt = readSerializable() as Date?,
                    ciNeedsAgreement = if (readInt() != 0) {
                        readInt() != 0
                    } else {
                        null
                    },
                    ci = readString()
            )
        }

        override fun newArray(size: Int): Array<AgeAuthInfo?> = arrayOfNulls(size)

    }
}
