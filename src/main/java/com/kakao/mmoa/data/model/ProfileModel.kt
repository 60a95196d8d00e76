/*
 * Holds profile data read by Gson into private fields, while public accessors filter those values
 * by status and by whether the profile is the viewer's own. Status A hides bio and links from
 * everyone. Status T hides them only from other viewers. Display name and image are resolved by
 * IntentUtils from the same inputs. The follow flags and me are read through the nullable
 * relationship.
 */
package com.kakao.mmoa.data.model

import h.a.a.config.AppConfig
import app.preferences.AccountPreference
import app.config.AppInfo
import app.util.IntentUtils
import com.google.gson.annotations.SerializedName

data class
ProfileModel(
    val profileNid: Int,
    val profileSid: String? = null,
    val userNid: Int? = 0,
    val userName: String? = null,
    @SerializedName("displayName")
    private var _displayName: String? = null,
    @SerializedName("image")
    private var _image: ImageModel? = null,
    @SerializedName("bio")
    private var _bio: String? = null,
    @SerializedName("websiteUrl")
    private var _websiteUrl: String? = null,
    @SerializedName("openProfileLinkUrl")
    private var _openProfileLinkUrl: String? = null,
    val defaultYN: String? = null,
    var status: Status = Status.S,
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    var relationship: Relationship? = Relationship(),
    val sns: Sns? = null,
    val createdAt: String? = null,
    val support: SupportModel? = null
) : Profile {
    // Hidden for status A; other users' profiles with status T show a placeholder text
    var bio: String?
        get() = when {
            status == Status.A -> null
            // me is checked before T, so the owner still sees the real bio; for example, status T
            // with me false yields the placeholder text instead.
            me -> _bio
            status == Status.T -> AppInfo.temporaryMeasuresDescription
            else -> _bio
        }
        set(value) {
            _bio = value
        }
    override var displayName: String?
        get() = IntentUtils.resolveDisplayName(me, status, _displayName)
        set(value) {
            _displayName = value
        }
    override var image: ImageModel?
        get() = IntentUtils.resolveImage(me, status, _image)
        set(value) {
            _image = value
        }
    // If relationship is null, reads return false and writes do nothing.
    var followed: Boolean
        get() = relationship?.followed ?: false
        set(value) {
            relationship?.followed = value
        }
    var following: Boolean
        get() = relationship?.following ?: false
        set(value) {
            relationship?.following = value
        }
    val me: Boolean
        get() = relationship?.me ?: false

    // Hidden for status A, and for other users' profiles with status T
    var openProfileLinkUrl: String?
        get() = when {
            status == Status.A -> null
            me -> _openProfileLinkUrl
            // This is reached only when me is false and status is not A, so status S returns the
            // stored URL and status T falls through to null.
            status != Status.T -> _openProfileLinkUrl
            else -> null
        }
        set(value) {
            _openProfileLinkUrl = value
        }
    var websiteUrl: String?
        get() = when {
            status == Status.A -> null
            me -> _websiteUrl
            status != Status.T -> _websiteUrl
            else -> null
        }
        set(value) {
            _websiteUrl = value
        }
    // Concatenates SITE_URL, "/@" and userName; a null userName becomes the text "null" in the
    // string.
    val shareUrl: String?
        get() = AppConfig.SITE_URL + "/@" + userName

    var cRelationUpdated = false
    var cPosition = -1

    fun saveProfileImage(): ProfileModel {
        // Stores the whole profile, not just the image, in AccountPreference, then returns this so
        // calls can chain.
        AccountPreference.getInstance().setProfile(this)
        return this
    }

    data class Sns(
        val instagramDeprecated: InstagramMeModel? = null
    )

    enum class Status(val status: String) {
        S("S"), A("A"), T("T");

        companion object {
            fun parse(status: String?): Status {
                // Each code is compared exactly, and a null or unknown code falls back to S.
                values().forEach { if(it.status == status) return it }
                return S
            }
        }
    }
}
