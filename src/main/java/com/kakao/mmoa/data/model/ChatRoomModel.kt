/*
 * Models the participants of a chat room for a paged list. ChatRoomModel hands its userList to
 * PagingModel as the list. Each User combines profile data with mutable display state such as
 * speaking, mute, reaction and change flags. User.parse builds users from RoomModel.ChatRoomUsers
 * and fills in defaults, copy duplicates a user, and isSame compares the fields that affect
 * display. A user's viewType is derived from its role at construction and again whenever
 * setViewType is called, while UserType maps role strings to an enum that can be written to a
 * Parcel.
 */
package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable
import app.preferences.AccountPreference
import app.util.IntentUtils

class ChatRoomModel(
    var userList: MutableList<User> = mutableListOf()
) : PagingModel<ChatRoomModel.User, String>() {

    var user: User? = null

    /**
     * Returns the same userList instance, so changes made through either reference are shared.
     */
    override val list: MutableList<User>
        get() = userList

    enum class ViewType {
        HEADER_SPEAKER,
        HEADER_AUDIENCE,
        ITEM_SPEAKER,
        ITEM_AUDIENCE
    }

    data class User(
        var uid: Int,
        private var _displayName: String?,
        var role: UserType,
        var title: String? = null,
        var topicList: MutableList<TopicModel>? = null,
        private var _image: ImageModel? = null,
        var profileSid: String?,
        var status: ProfileModel.Status?
    ) : Profile {

        /**
         * The raw value stays in _displayName, and the exposed name is resolved from isMe and
         * status on each read.
         */
        override val displayName: String?
            get() = IntentUtils.resolveDisplayName(isMe, status, _displayName)

        override val image: ImageModel?
            get() = IntentUtils.resolveImage(isMe, status, _image)

        fun setDisplayName(displayName: String?) {
            _displayName = displayName
        }

        fun setImage(image: ImageModel?) {
            this._image = image
        }

        /**
         * Evaluated on every read against the stored account profile. If no profile is stored, the
         * right side is null, so only a null profileSid would match.
         */
        val isMe: Boolean
            get() = profileSid == AccountPreference.getInstance().getProfile()?.profileSid

        /**
         * This default is overwritten by the init block, which derives the value from role.
         */
        var viewType = ViewType.ITEM_AUDIENCE
        var isSpeaking = false
        var isMute = true

        var reaction: String? = null

        var isProfileChange = false
        var isSpeakingChange = false
        var isMuteChange = false
        var isReaction = false

        /**
         * isRefresh is part of isSame, so toggling it makes an otherwise identical user compare as
         * changed.
         */
        var isRefresh = false

        companion object {

            /**
             * A missing display name or profileSid becomes an empty string and a missing role
             * becomes AUDIENCE. title and topicList stay null.
             */
            fun parse(chatRoomUsers: RoomModel.ChatRoomUsers): User {
                return User(
                    uid = chatRoomUsers.profileNid,
                    _displayName = chatRoomUsers._displayName ?: "",
                    role = chatRoomUsers.role ?: UserType.AUDIENCE,
                    profileSid = chatRoomUsers.profileSid ?: "",
                    _image = chatRoomUsers._image,
                    status = chatRoomUsers.status
                )
            }

            fun copy(user: User): User {
                // Copies the constructor data plus the speaking, mute, view type and reaction state
                val newUser = User(
                    uid = user.uid,
                    _displayName = user._displayName,
                    role = user.role,
                    title = user.title,
                    topicList = user.topicList,
                    _image = user._image,
                    profileSid = user.profileSid,
                    status = user.status
                )
                // viewType is assigned after the constructor's init, so the copy keeps the
                // source's viewType even if it no longer matches role. isRefresh and the change
                // flags are left at their defaults, and topicList is the same list reference.
                newUser.isSpeaking = user.isSpeaking
                newUser.isMute = user.isMute
                newUser.viewType = user.viewType
                newUser.reaction = user.reaction
                return newUser
            }
        }

        init {
            // AUDIENCE and CLOSER map to ITEM_AUDIENCE, while SPEAKER and MODERATOR map to
            // ITEM_SPEAKER. The header types are never assigned here.
            viewType = if (role == UserType.AUDIENCE || role == UserType.CLOSER) {
                ViewType.ITEM_AUDIENCE
            } else {
                ViewType.ITEM_SPEAKER
            }
        }

        /**
         * Unlike the data-class equals, which covers only constructor properties, this also checks
         * state set in the class body. Images are compared by original only, and profileSid and
         * topicList are ignored.
         */
        fun isSame(user: User): Boolean {
            return uid == user.uid
                    && isSpeaking == user.isSpeaking
                    && isMute == user.isMute
                    && role == user.role
                    && viewType == user.viewType
                    && title == user.title
                    && reaction == user.reaction
                    && _image?.original == user._image?.original
                    && _displayName == user._displayName
                    && isRefresh == user.isRefresh
                    && status == user.status
        }

        /**
         * Call this after changing role, since viewType is not updated automatically.
         */
        fun setViewType() {
            viewType = if (role == UserType.AUDIENCE || role == UserType.CLOSER) {
                ViewType.ITEM_AUDIENCE
            } else {
                ViewType.ITEM_SPEAKER
            }
        }
    }

    data class UserList(
        val list: MutableList<User>,
        val type: UserType
    )

    enum class UserType(val role: String) : Parcelable {
        SPEAKER("SPEAKER"), AUDIENCE("AUDIENCE"), MODERATOR("MODERATOR"), CLOSER("CLOSER");

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the enum name rather than role, and createFromParcel reads it back with valueOf.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        class Creator : Parcelable.Creator<UserType> {

            override fun createFromParcel(parcel: Parcel): UserType {
                val data = parcel.readString()
                // A null string throws at !!, and a name that is not a constant makes valueOf
                // throw.
                return UserType.valueOf(data!!)
            }

            override fun newArray(size: Int): Array<UserType?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            /**
             * Exposed as a static field because the Parcelable mechanism looks up CREATOR by that
             * name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<UserType> = Creator()

            /**
             * The match against role is exact and case-sensitive. For example, "speaker" or null
             * falls through to AUDIENCE.
             */
            fun parse(data: String?): UserType {
                for (userType in values()) {
                    if (userType.role == data) {
                        return userType
                    }
                }
                return AUDIENCE
            }
        }
    }
}
