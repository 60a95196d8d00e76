package com.kakao.mmoa.data.model

import android.os.Parcel
import android.os.Parcelable
import app.preferences.AccountPreference
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import app.util.IntentUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import h.a.a.config.AppConfig
import network.serialization.GsonProvider
import java.util.UUID
import kotlin.math.min
import kotlin.random.Random

/**
 * Parcel layout rule for every type here: a nullable value is written as an Int flag (1 present, 0
 * null) before its data, and lists also write their size, so each reading constructor must consume
 * fields in exactly the order writeToParcel emits them.
 */
data class RoomModel(
    var roomSid: String? = null,
    @SerializedName("title")
    var _title: String? = null,
    val rtcChannelToken: String? = null,
    var visibility: Visibility? = null,
    val status: Status? = null,
    val pubsubCipherKey: String? = null,
    val rtcChannelSecretKey: String? = null,
    val joinedMembers: Int = 0,
    val speakersAndModerators: Int = 0,
    var notice: Notice? = null,
    var raisingHand: Boolean = true,
    var topicList : List<TopicModel>? = null,
    /** 예약 방 방송 일시 */
    var scheduledAt: String? = null,
    /** 예약 방 알림 신청 받은 사람인지. */
    var isNotified: Boolean = false,
    /** 현재 방안에서의 커서 포지션을 저장 */
    var cPosition: Int = 0,
    /** 예약 생성자인지 구분 */
    val isMyScheduledRoom: Boolean = false,
    val scheduleStatus: ProfileModel.Status? = null,
    var titleStatus: ProfileModel.Status? = null,
    val highlightMembers: List<ChatRoomUsers> = arrayListOf()
) : Parcelable {

    /**
     * scheduleStatus is checked before titleStatus, so a scheduled-room restriction hides any
     * titleStatus rule. Status T shows the real title only to the schedule owner or to a moderator
     * listed among speakers; status A shows a deletion message or an empty string.
     */
    var title: String?
        get() = when {
            scheduleStatus == ProfileModel.Status.T -> if (isMyScheduledRoom) this._title else GlobalApplication.instance.getString(R.string.temporary_measures_description)
            scheduleStatus == ProfileModel.Status.A -> GlobalApplication.instance.getString(R.string.operation_policy_delete_schedule)
            // Only speakers are searched for the moderator, so a moderator listed under closers or
            // audiences gets the placeholder text.
            titleStatus == ProfileModel.Status.T -> if (members?.speakers?.any { it.role == ChatRoomModel.UserType.MODERATOR && it.profileSid == AccountPreference.getInstance().profile?.profileSid } == true) this._title else GlobalApplication.instance.getString(R.string.temporary_measures_description)
            titleStatus == ProfileModel.Status.A -> ""
            else -> this._title
        }
        set(value) {
            // Stores the raw value, so reading title back can differ from what was set when a
            // status rule applies.
            this._title = value
        }


    /**
     * Declared outside the primary constructor, so copy(), equals(), hashCode() and toString()
     * ignore it, and writeToParcel never writes it; a parcel round trip leaves it null. deepCopy
     * carries it across by hand.
     */
    var members: Members? = null

    data class Members(
        val speakers: List<ChatRoomUsers>? = null,
        val closers: List<ChatRoomUsers>? = null,
        val audiences: List<ChatRoomUsers>? = null
    ) : Parcelable {
        fun deepCopy(): Members = copy(speakers, closers, audiences)

        /**
         * Reads speakers, closers and audiences in that order. A 0 flag restores null rather than
         * an empty list, so null and empty survive the round trip as distinct values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }
                ?.let { arrayListOf<ChatRoomUsers>().apply { repeat(parcel.readInt()) { add(ChatRoomUsers.createFromParcel(parcel)) } } },
            parcel.readInt().takeIf { it != 0 }
                ?.let { arrayListOf<ChatRoomUsers>().apply { repeat(parcel.readInt()) { add(ChatRoomUsers.createFromParcel(parcel)) } } },
            parcel.readInt().takeIf { it != 0 }
                ?.let { arrayListOf<ChatRoomUsers>().apply { repeat(parcel.readInt()) { add(ChatRoomUsers.createFromParcel(parcel)) } } }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (speakers != null) {
                parcel.writeInt(1)
                parcel.writeInt(speakers.size)
                speakers.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }

            if (closers != null) {
                parcel.writeInt(1)
                parcel.writeInt(closers.size)
                closers.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }

            if (audiences != null) {
                parcel.writeInt(1)
                parcel.writeInt(audiences.size)
                audiences.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Members> {
            override fun createFromParcel(parcel: Parcel): Members {
                return Members(parcel)
            }

            override fun newArray(size: Int): Array<Members?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Notice(
        @SerializedName("description") val _description: String? = null,
        val additionalLink: String? = null,
        val additionalLinkVisible: Boolean = false,
        val status: ProfileModel.Status? = null
    ) : Parcelable {
        /**
         * The status name is read only when the preceding flag is non-zero; valueOf throws if the
         * name matches no ProfileModel.Status constant.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(), parcel.readString(), parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ProfileModel.Status.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(_description)
            parcel.writeString(additionalLink)
            parcel.writeInt(if (additionalLinkVisible) 1 else 0)
            if (status != null) {
                parcel.writeInt(1)
                parcel.writeString(status!!.name)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Status A blanks the text; status T shows it only to a moderator and shows a placeholder
         * to everyone else.
         */
        fun getDescription(userType: ChatRoomModel.UserType): String? {
            return when (status) {
                ProfileModel.Status.A -> ""
                ProfileModel.Status.T -> if (userType == ChatRoomModel.UserType.MODERATOR) _description else GlobalApplication.instance.getString(R.string.temporary_measures_description)
                else -> _description
            }
        }


        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel): Notice {
                return Notice(parcel)
            }

            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }

            fun createDummy(): Notice? {
                val json =
                    "{\"description\":\"봉준호 감독이 선택한 통역사 최샤론이 모더레이터로 방을 열었습니다. 칸 영화제 비하인드 함께해요\",\"additionalLink\":\"\",\"additionalLinkVisible\":true}"
                return GsonProvider.instance.fromJson(json, object : TypeToken<Notice?>() {}.type)
            }
        }
    }

    enum class Visibility: Parcelable {
        PUBLIC, SOCIAL, CLOSED;

        companion object CREATOR : Parcelable.Creator<Visibility> {
            override fun createFromParcel(parcel: Parcel): Visibility {
                // The name is read back with valueOf, so constant names must stay identical
                // between writer and reader.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Visibility?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            parcel.writeString(this.name)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    enum class Status : Parcelable {
        SCHEDULED, RUNNING, ENDED;

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            parcel.writeString(this.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Status?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ChatRoomUsers(
        val profileSid: String? = null,
        val profileNid: Int = 0,
        @SerializedName("displayName")
        val _displayName: String? = null,
        @SerializedName("image")
        val _image: ImageModel? = null,
        val role: ChatRoomModel.UserType? = null,
        val joinedAt: Long = 0,
        val updatedAt: Long = 0,
        var isSelected: Boolean = false,
        var status: ProfileModel.Status? = null
    ) : Parcelable, Profile {

        /**
         * When no profile is stored, this is true for any user whose profileSid is also null.
         */
        private val isMe: Boolean
            get() = profileSid == AccountPreference.getInstance().profile?.profileSid

        override val displayName: String?
            get() = IntentUtils.resolveDisplayName(isMe, status, _displayName)
        override val image: ImageModel?
            get() = IntentUtils.resolveImage(isMe, status, _image)


        /**
         * The image and role each follow an Int presence flag; order must mirror writeToParcel
         * below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { ImageModel.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }
                ?.let { ChatRoomModel.UserType.valueOf(parcel.readString()!!) },
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt().takeIf { it != 0 }?.let { ProfileModel.Status.valueOf(parcel.readString()!!) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(profileSid)
            parcel.writeInt(profileNid)
            parcel.writeString(_displayName)
            if(_image != null){
                parcel.writeInt(1)
                _image.writeToParcel(parcel, 0)
            }else{
                parcel.writeInt(0)
            }
            role?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeLong(joinedAt)
            parcel.writeLong(updatedAt)
            parcel.writeInt(if(isSelected) 1 else 0)
            status?.let {
                parcel.writeInt(1)
                parcel.writeString(status!!.name)
            } ?: run {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ChatRoomUsers> {
            override fun createFromParcel(parcel: Parcel): ChatRoomUsers {
                return ChatRoomUsers(parcel)
            }

            override fun newArray(size: Int): Array<ChatRoomUsers?> {
                return arrayOfNulls(size)
            }

            fun createDummy(): ChatRoomUsers {
                val json =
                    "{\"profileSid\":\"2bb34a34-7381-4a3a-afe2-53393b6bd02f\",\"displayName\":\"sample_user\",\"imageUrl\":\"https://cdn.example/profile/0d6230dac5056eb1506c923b3dc78737712528a3?original\",\"role\":\"MODERATOR\"}"
                return GsonProvider.instance.fromJson<ChatRoomUsers>(
                    json,
                    object : TypeToken<ChatRoomUsers?>() {}.type
                )!!
            }
        }
    }

    /**
     * Arguments up to isMyScheduledRoom are positional and must follow the declaration order. The
     * second string goes to _title, not the computed title.
     */
    constructor(parcel: Parcel) : this(
        // roomSid, title
        parcel.readString(), parcel.readString(),
        // rtcChannelToken, visibility
        parcel.readString(),
          parcel.readInt().takeIf { it != 0 }?.let { Visibility.valueOf(parcel.readString()!!) },
        // status, pubsubCipherKey, rtcChannelSecretKey
        parcel.readInt().takeIf { it != 0 }?.let { Status.valueOf(parcel.readString()!!) },
        parcel.readString(), parcel.readString(),
        // joinedMembers, speakersAndModerators
        parcel.readInt(), parcel.readInt(),
        // notice, Raising hand
        parcel.readInt().takeIf { it != 0 }?.let { Notice.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        //topicList, scheduledAt, isNotified, position
        parcel.readInt().takeIf { it != 0 }
            ?.let { mutableListOf<TopicModel>().apply{repeat(parcel.readInt()) { add(TopicModel.CREATOR.createFromParcel(parcel)) }} },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        scheduleStatus = parcel.readInt().takeIf { it != 0 }?.let { ProfileModel.Status.valueOf(parcel.readString()!!) },
        titleStatus = parcel.readInt().takeIf { it != 0 }?.let { ProfileModel.Status.valueOf(parcel.readString()!!) },
        highlightMembers = arrayListOf<ChatRoomUsers>().apply{ repeat(parcel.readInt()) { 
            add(ChatRoomUsers.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        /** roomSid, title */
        parcel.writeString(roomSid)
        parcel.writeString(_title)
        /** rtcChannelToken */
        parcel.writeString(rtcChannelToken)
        visibility?.let {
            parcel.writeInt(1)
            parcel.writeString(visibility!!.name)
        } ?: run {
            parcel.writeInt(0)
        }
        status?.let {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } ?: run {
            parcel.writeInt(0)
        }
        /** pub cipherkey, rtcchannel cipher key*/
        parcel.writeString(pubsubCipherKey)
        parcel.writeString(rtcChannelSecretKey)
        /** 스피커 멤번 관련 데이터*/
        parcel.writeInt(joinedMembers)
        parcel.writeInt(speakersAndModerators)
        /** notice */
        if (notice != null) {
            parcel.writeInt(1)
            notice!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        /** 손들기 해야하는지 관련 여부 */
        parcel.writeInt(if (raisingHand) 1 else 0)
        /** topic */
        if(topicList == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(topicList!!.size) // size
            topicList!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(scheduledAt)
        parcel.writeInt(if(isNotified) 1 else 0)
        parcel.writeInt(cPosition)
        parcel.writeInt(if(isMyScheduledRoom) 1 else 0)
        scheduleStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run{
            parcel.writeInt(0)
        }
        titleStatus?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        // highlightMembers is non-null, so it gets no presence flag: just the size (0 when empty)
        // and then the entries, matching the reader.
        parcel.writeInt(highlightMembers.size)
        highlightMembers.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Concatenates in speakers, closers, audiences order; null lists count as empty.
     */
    private val getMembersList : List<ChatRoomUsers>
        get() {
            val speakersList = members?.speakers ?: ArrayList()
            val closersList = members?.closers ?: ArrayList()
            val audiencesList = members?.audiences ?: ArrayList()
            return speakersList + closersList + audiencesList
        }

    /**
     * With the current user among highlightMembers, they are moved to the end and at most size-1
     * others precede them. Example: size 3, highlights [A, me, B, C] gives [A, B, me]. Here size
     * must be at least 1, since take with a negative count throws. With no highlights, the full
     * member list is returned regardless of size.
     */
    fun makeHighlightedListForListItem(size: Int): List<ChatRoomUsers> {
        if(highlightMembers.isEmpty()){
            return getMembersList
        }
        // 본인 featuredUser 있을때 본인 추가하고 아닌 애들중에 size-1명만 추가
        val me = AccountPreference.getInstance().profile?.profileSid ?: run { return highlightMembers.take(min(highlightMembers.size, size)) }
        val user = highlightMembers.firstOrNull { user -> user.profileSid == me }
        return if( user != null ){
            // Only this branch reserves a slot for the current user; the else branch and the
            // no-profile path take the first size entries as they stand.
            highlightMembers.filter { user -> user.profileSid != me }.let { others -> others.take(min(others.size, size - 1)) }.toMutableList().also { it.add(user) }.toList()
        }else{
            highlightMembers.take(min(highlightMembers.size, size))
        }
    }

    /**
     * A null roomSid is interpolated as the text "null".
     */
    fun getScheduleShareUrl() = "${AppConfig.siteUrl}/event/${roomSid}"

    fun getShareUrl() = "${AppConfig.siteUrl}/room/${roomSid}"

    companion object CREATOR : Parcelable.Creator<RoomModel> {
        override fun createFromParcel(parcel: Parcel): RoomModel {
            return RoomModel(parcel)
        }

        override fun newArray(size: Int): Array<RoomModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every call yields a random roomSid and isNotified. members is set after construction because
     * it is not a constructor parameter.
     */
    fun createDummyForSchedule(): RoomModel {
        val dummyMember = ChatRoomUsers.createDummy()
        val dummyNotice = Notice.createDummy()
        val dummyTopic = TopicModel.createDummies()
        val room = RoomModel(
            roomSid = UUID.randomUUID().toString(),
            _title = "만일 다시 대학생으로 돌아갈 수 있다면, 뭘 하시겠어요?",
            scheduledAt = "2021-04-19T17:36:04+09:00",
            isNotified = Random.nextBoolean(),
            notice = dummyNotice,
            status = Status.SCHEDULED,
            topicList = dummyTopic
        )
        room.members = Members(listOf(dummyMember), null, null)
        return room
    }

    /**
     * topicList becomes a new list holding the same TopicModel instances; highlightMembers is
     * shared with the source. Passing false leaves members null on the copy.
     */
    fun deepCopy(needMembersList: Boolean = true): RoomModel {
        val notice = this.notice?.copy()
        val topicList = this.topicList?.toList()
        return this.copy(notice = notice, topicList = topicList).apply {
            if(needMembersList) this.members = this@RoomModel.members?.deepCopy()
        }
    }

    /**
     * Searches speakers, then closers, then audiences; the first match wins if a profile appears
     * in more than one list.
     */
    fun getMe(): ChatRoomUsers? {
        return members?.speakers?.firstOrNull { it.profileSid == AccountPreference.getInstance().profile?.profileSid } ?:
        members?.closers?.firstOrNull { it.profileSid == AccountPreference.getInstance().profile?.profileSid } ?:
        members?.audiences?.firstOrNull { it.profileSid == AccountPreference.getInstance().profile?.profileSid }
    }

    /**
     * Driven by the room's scheduleStatus, not the notice's own status; getDescription applies the
     * notice's status instead.
     */
    fun getNoticeDescription(): String? {
        return when (scheduleStatus) {
            ProfileModel.Status.T ->
                if (isMyScheduledRoom) notice?._description else GlobalApplication.instance.getString(R.string.temporary_measures_description)
            ProfileModel.Status.A -> GlobalApplication.instance.getString(R.string.operation_policy_delete_schedule)
            else -> notice?._description
        }
    }

}
