/*
 * Holds a profile's alarm settings: an optional sid, a numeric id that defaults to 0, an alert
 * frequency that defaults to MID, and the topic list. Frequency crosses Parcel boundaries as its
 * constant name only.
 */
package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.mmoa.R

data class SettingsModel(
    val profileSid: String?,
    val profileNid: Int = 0,
    val frequency: Frequency = Frequency.MID,
    val topicList: ArrayList<TopicModel>
) {
    enum class Frequency(val freqResId: Int) : Parcelable {
        HIGH(R.string.alarm_freq_high),
        MID(R.string.alarm_freq_mid),
        LOW(R.string.alarm_freq_low);

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // createFromParcel passes this name to valueOf, so renaming a constant breaks reading
            // parcels written with the old name.
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Frequency> = object : Parcelable.Creator<Frequency> {
                override fun createFromParcel(
                    `in`: Parcel
                ): Frequency {
                    // valueOf throws IllegalArgumentException on an unknown name, and !! throws if
                    // the parcel holds a null string.
                    return valueOf(`in`.readString()!!)
                }

                override fun newArray(size: Int): Array<Frequency?> = arrayOfNulls(size)
            }
        }
    }
}
