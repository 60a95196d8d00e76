/*
 * Holds an availability flag and a list of support entries, and moves the whole tree through an
 * Android Parcel. Each level writes its fields in a fixed order, and its CREATOR reads them back
 * in that same order, with nested entries written inline by their parent. The nullable type and
 * info fields are preceded by a 0/1 marker int. Two helpers scan the list, one for an active entry
 * with a link and one for the first KAKAOPAY entry.
 */
package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable

data class SupportModel(
    var isAvailable: Boolean = false,
    val supports: MutableList<SupportDetailModel> = arrayListOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SupportModel> {
        /**
         * Reads the flag, then a count, then exactly that many inline entries; for example, flag 1
         * and count 2 yield two entries read back to back.
         */
        override fun createFromParcel(parcel: Parcel): SupportModel {
            val isAvailable = parcel.readInt() != 0
            val supportsSize = parcel.readInt()
            val supports = ArrayList<SupportDetailModel>(supportsSize)
            for (i in 0 until supportsSize) {
                supports.add(SupportDetailModel.createFromParcel(parcel))
            }
            return SupportModel(isAvailable, supports)
        }

        override fun newArray(size: Int): Array<SupportModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This order defines the layout createFromParcel reads, so reordering either side misreads
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeInt(supports.size)
        supports.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns true at the first entry that is both activated and has a non-empty link; an empty
     * list gives false.
     */
    fun isAnythingConnected(): Boolean {
        supports.forEach {
            if (it.isActivated && it.hasLink()) {
                return true
            }
        }
        return false
    }

    /**
     * Returns only the first match, so later duplicates are ignored; returns null if there is
     * none.
     */
    fun findKakaopay(): SupportDetailModel? {
        supports.forEach {
            if (it.type == SupportDetailModel.SupportType.KAKAOPAY) {
                return it
            }
        }
        return null
    }

    data class SupportDetailModel(
        var type: SupportType? = null,
        var isActivated: Boolean = false,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val info: SupportInfoModel? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<SupportDetailModel> {
            override fun createFromParcel(parcel: Parcel): SupportDetailModel {
                // Marker 0 means no name was written, so no string is read; otherwise valueOf
                // throws on a name this enum lacks.
                val type = if (parcel.readInt() == 0) {
                    null
                } else {
                    SupportType.valueOf(parcel.readString()!!)
                }
                val isActivated = parcel.readInt() != 0
                val createdAt = parcel.readString()
                val updatedAt = parcel.readString()
                val info = if (parcel.readInt() == 0) {
                    null
                } else {
                    SupportInfoModel.createFromParcel(parcel)
                }
                return SupportDetailModel(type, isActivated, createdAt, updatedAt, info)
            }

            override fun newArray(size: Int): Array<SupportDetailModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Copies the mutable property to a local so the null check and the name write see the same
         * value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val type = this.type
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(type.name)
            }
            parcel.writeInt(if (isActivated) 1 else 0)
            parcel.writeString(createdAt)
            parcel.writeString(updatedAt)
            if (info == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                info.writeToParcel(parcel, flags)
            }
        }

        /**
         * A null info, a null link or an empty string all give false.
         */
        fun hasLink(): Boolean {
            return info?.link?.isNotEmpty() ?: false
        }

        enum class SupportType {
            KAKAOPAY
        }

        data class SupportInfoModel(
            val link: String? = null
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<SupportInfoModel> {
                /**
                 * Reads the single nullable string that writeToParcel wrote.
                 */
                override fun createFromParcel(parcel: Parcel): SupportInfoModel {
                    val link = parcel.readString()
                    return SupportInfoModel(link)
                }

                override fun newArray(size: Int): Array<SupportInfoModel?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(link)
            }
        }
    }
}
