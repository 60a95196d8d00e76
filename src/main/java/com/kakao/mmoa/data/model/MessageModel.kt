/*
 * Holds a Korean and an English text, picks one by device language, and can be passed in a Parcel.
 */
package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable
import app.sticker.download.DeviceInfo

class MessageModel(val ko: String? = null, val en: String? = null) : Parcelable {
    fun getText(): String? {
        // Any other language, such as ja, gets the English text, which may be null.
        return if (DeviceInfo.language.equals("ko", ignoreCase = true)) ko else en
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        // createFromParcel reads back in this same order, ko then en, so both must change
        // together.
        dest.writeString(ko)
        dest.writeString(en)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel> = object : Parcelable.Creator<MessageModel> {
            override fun createFromParcel(source: Parcel): MessageModel {
                return MessageModel(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<MessageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
