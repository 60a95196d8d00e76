/*
 * Holds one friend entry from JSON. The raw name and image sit in private fields, and the public
 * Profile values are worked out again on every read.
 */
package com.kakao.mmoa.data.model

import com.google.gson.annotations.SerializedName
import app.util.IntentUtils

@Suppress("MemberVisibilityCanBePrivate")
data class FriendModel(

        @SerializedName("displayName")
        private val _displayName: String?,

        @SerializedName("image")
        private val _image: ImageModel,

        val lastVisitAt: String?,

        val profileNid: Int,

        val profileSid: String?,

        val roomCurrently: InviteProfileModel.RoomCurrently?,

        val state: InviteProfileModel.STATE?,

        val status: ProfileModel.Status

) : Profile {

    private var me = false
    /**
     * Passes me, status and the raw field to IntentUtils, so the result can change whenever status
     * differs.
     */
    override val image get() = IntentUtils.resolveImage(me, status, _image)

    override val displayName get() = IntentUtils.resolveDisplayName(me, status, _displayName)

    var isLine = false
}
