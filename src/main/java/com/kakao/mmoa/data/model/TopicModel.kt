/*
 * Describes a selectable topic with a code, an optional MessageModel name and an emoji, and moves
 * it through a Parcel. The layout is the category string, a presence flag of 0 or 1, the
 * MessageModel body if the flag is 1, then the emoji string. The Parcel constructor reads the
 * fields back in that same order.
 */
package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import network.serialization.GsonProvider

data class TopicModel(
    val category: String?,
    val categoryName: MessageModel? = null,
    val categoryEmoji: String?
) : Parcelable {

    /**
     * Declared outside the constructor, so equals and copy ignore it, it is not parcelled, and it
     * is false again after unparcelling.
     */
    var isSelected = false

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            MessageModel.CREATOR.createFromParcel(
                parcel
            )
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        if (categoryName != null) {
            parcel.writeInt(1)
            categoryName.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(categoryEmoji)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopicModel> {
            override fun createFromParcel(parcel: Parcel): TopicModel {
                return TopicModel(parcel)
            }

            override fun newArray(size: Int): Array<TopicModel?> {
                return arrayOfNulls(size)
            }
        }

        // Builds a fixed sample list of topics from inline JSON
        fun createDummies(): List<TopicModel> {
            // The !! turns a null parse result into a NullPointerException instead of returning
            // null.
            return GsonProvider.instance.fromJson<List<TopicModel>>(
                "[" +
                    "{" +
                    "   \"category\": \"LOVE\"," +
                    "   \"categoryName\": \"연애\"," +
                    "   \"categoryEmoji\": \"\\uD83E\\uDD70\"" +
                    "}," +
                    "{" +
                    "   \"category\": \"CONCERN_COUNSELING\"," +
                    "   \"categoryName\": \"고민상담\"," +
                    "   \"categoryEmoji\": \"\\uD83E\\uDD14\"" +
                    "}" +
                    "]",
                object : TypeToken<List<TopicModel>>() {}.type
            )!!
        }
    }
}
