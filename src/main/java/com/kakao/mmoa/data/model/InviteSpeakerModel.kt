/*
 * Speaker-invite candidate that is a Profile and Parcelable. Gson fills the raw image and
 * displayName fields by SerializedName, and the public ones are recomputed from them plus status
 * on every read. writeToParcel and CREATOR must keep one field order, with an int marker before
 * each nullable nested value.
 */
package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.IntentUtils.resolveDisplayName
import app.util.IntentUtils.resolveImage

data class InviteSpeakerModel(
    @SerializedName("image")
    private val _image: ImageModel?,
    val bio: String?,
    val userName: String?,
    val profileSid: String?,
    val profileNid: Int,
    @SerializedName("displayName")
    private val _displayName: String?,
    val status: ProfileModel.Status?,

    ) :
    Profile, Parcelable {

    /**
     * Computed on each read from status and the raw image via resolveImage; nothing is cached.
     */
    override val image: ImageModel?
        get() = resolveImage(false, status, _image)

    /**
     * A null result becomes an empty string, so displayName is never null.
     */
    override val displayName: String
        get() = resolveDisplayName(false, status, _displayName).orEmpty()

    /**
     * Declared in the body, so equals, copy and the parcel all leave it out; it is false again
     * after unparcelling.
     */
    var isSelected: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and then the image, or only 0 when it is absent; createFromParcel reads the
        // same marker.
        _image?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(bio)
        parcel.writeString(userName)
        parcel.writeString(profileSid)
        parcel.writeInt(profileNid)
        parcel.writeString(_displayName)
        // Status is written by enum name and restored with valueOf.
        status?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteSpeakerModel> =
            object : Parcelable.Creator<InviteSpeakerModel> {
                override fun createFromParcel(`in`: Parcel): InviteSpeakerModel {
                    return InviteSpeakerModel(
                        `in`.readInt().let {
                            if (it == 0) null
                            else ImageModel.CREATOR.createFromParcel(`in`)
                        },
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt(),
                        `in`.readString(),
                        `in`.readInt().let {
                            if (it == 0) null
                            else ProfileModel.Status.valueOf(`in`.readString()!!)
                        }
                    )
                }

                override fun newArray(size: Int): Array<InviteSpeakerModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
