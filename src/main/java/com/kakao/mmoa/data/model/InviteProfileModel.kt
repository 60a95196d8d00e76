/*
 * Describes one friend in an invite list, built by Gson from JSON. The raw name and image are not
 * exposed directly: each getter passes them, with the profile's status and the private me flag,
 * through IntentUtils. RoomCurrently does the same for the title of the room the friend is in,
 * choosing it by its own status.
 */
package com.kakao.mmoa.data.model

import com.google.gson.annotations.SerializedName
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import app.util.IntentUtils

data class InviteProfileModel(@SerializedName("image") private val _image: ImageModel?,
                              val lastVisitAt: String?,
                              val profileSid: String?,
                              val roomCurrently: RoomCurrently?,
                              @SerializedName("displayName") private val _displayName: String?,
                              val state: STATE?,
                              val status: ProfileModel.Status?) : Profile {

    override val displayName: String
        get() = IntentUtils.resolveDisplayName(me, status, _displayName).orEmpty()

    override val image: ImageModel?
        get() = IntentUtils.resolveImage(me, status, _image)

    var isSelected = false
    private var me: Boolean = false

    enum class STATE {
        ONLINE,
        IN_ROOM,
        OFFLINE
    }

    data class RoomCurrently(
        val roomSid: String?,
        @SerializedName("roomTitle")
        private val _roomTitle: String?,
        val titleStatus: ProfileModel.Status?
    ) {
        val roomTitle: String?
            get() {
                // Status T hides the title as an empty string, and A swaps in a localized notice.
                // Any other status, null included, returns the raw title.
                when (titleStatus) {
                    ProfileModel.Status.T -> return ""
                    ProfileModel.Status.A -> return GlobalApplication.getInstance().getString(R.string.temporary_measures_description)
                    else -> {}
                }

                return _roomTitle
            }
    }
}
