/*
 * Holds image URLs at four sizes plus the original, and makes them Parcelable so they can pass
 * between Android components. writeToParcel and Creator carry the five strings in one fixed order.
 * createTempDisabled builds a complete set that points at the restricted-profile image.
 */
package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable

data class ImageModel constructor(

        val l: String? = null,

        val m: String? = null,

        val original: String? = null,

        val s: String? = null,

        val xs: String? = null

) : Parcelable {

    override fun describeContents() = 0
    /**
     * The write order l, m, original, s, xs must match the positional reads in createFromParcel,
     * or fields will swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(l)
        dest.writeString(m)
        dest.writeString(original)
        dest.writeString(s)
        dest.writeString(xs)
    }

    class Creator : Parcelable.Creator<ImageModel> {

        /**
         * Reads strings in the same order they were written, so the arguments fill l, m, original,
         * s and xs in turn.
         */
        override fun createFromParcel(source: Parcel) = ImageModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<ImageModel?> = arrayOfNulls(size)
    }

    companion object {

        @Suppress("MemberVisibilityCanBePrivate")

        private const val TENTH_HOST = "https://img.cdn.example"
        private const val RES_XS = "R160x0s"
        private const val RES_S = "R320x0s"
        private const val RES_M = "R640x0s"
        private const val RES_L = "R1024x0s"
        private const val DISABLED_PROFILE_IMAGE_ORIGINAL = "https://static.cdn.example/mm/profile/profile_restricted_image.png"

        private val PATH_L = makePath(RES_L)
        private val PATH_M = makePath(RES_M)
        private val PATH_S = makePath(RES_S)
        private val PATH_XS = makePath(RES_XS)

        private fun makePath(resolution: String) = "/thumb/$resolution/?fname="

        /**
         * For example, makeUrl(PATH_L) gives TENTH_HOST + "/thumb/R1024x0s/?fname=" +
         * DISABLED_PROFILE_IMAGE_ORIGINAL, which wraps the full original URL in a thumbnail query.
         */
        private fun makeUrl(size: String) = "$TENTH_HOST${size}$DISABLED_PROFILE_IMAGE_ORIGINAL"

        fun createTempDisabled(): ImageModel {
            return ImageModel(
                    l = makeUrl(PATH_L),
                    m = makeUrl(PATH_M),
                    original = DISABLED_PROFILE_IMAGE_ORIGINAL,
                    s = makeUrl(PATH_S),
                    xs = makeUrl(PATH_XS)
            )
        }

        /**
         * Android finds this static field by reflection when it unparcels an ImageModel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageModel> = Creator()
    }
}
