/*
 * Holds a voice chat room's participants in three groups (speakers, closers and audience) and
 * flattens them into one list for a recycler. Each page fetch reloads the room from the server and
 * rebuilds the groups, putting a header row at the top of each. It keeps the mute flag of members
 * who were already in their group and returns refreshed copies. reset clears everything except the
 * header titles.
 */
package app.voicechat.room

import com.kakao.mmoa.data.model.ChatRoomModel.User
import com.kakao.mmoa.data.model.ChatRoomModel.UserList
import com.kakao.mmoa.data.model.ChatRoomModel.UserType
import com.kakao.mmoa.data.model.ChatRoomModel.ViewType
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.retrofit.service.RoomService
import app.token.RetrofitClients
import app.ui.base.recycler.CommonRecyclerRepository

class VoiceChatRoomRepository : CommonRecyclerRepository<String, User>() {

    /**
     * Must be set before a fetch, because loadRoom dereferences it with !!.
     */
    var roomId: String? = null
    /**
     * A fetch updates this in place only when it is already non-null, and never creates it.
     */
    var room: RoomModel? = null

    var pendingIds: MutableList<String> = mutableListOf()

    /**
     * These become the titles of the audience and closer header rows. A null title gives that
     * header a uid of -1.
     */
    var audienceHeaderTitle: String? = null
    var closerHeaderTitle: String? = null

    /**
     * The order is fixed: speakers at index 0, closers at 1 and audience at 2. The first(), [1]
     * and last() calls below depend on it.
     */
    val userLists = listOf(
        UserList(mutableListOf(), UserType.SPEAKER),
        UserList(mutableListOf(), UserType.CLOSER),
        UserList(mutableListOf(), UserType.AUDIENCE)
    )

    /**
     * Builds the list in display order. Speakers are always included. Closers and audience are
     * included only when their list has more than one entry, so a list holding just its header is
     * left out.
     */
    fun collectUsers(copy: Boolean = false, refresh: Boolean = false) = mutableListOf<User>().apply {
        userLists.first().list.forEach { addUser(copy, this, it, refresh) }
        if (userLists[1].list.size > 1) {
            userLists[1].list.forEach { addUser(copy, this, it, refresh) }
        }
        if (userLists.last().list.size > 1) {
            userLists.last().list.forEach { addUser(copy, this, it, refresh) }
        }
    }

    /**
     * With copy, the list gets a User.copy carrying the given refresh flag instead of the stored
     * object.
     */
    fun addUser(copy: Boolean, list: MutableList<User>, user: User, refresh: Boolean) {
        if (copy) {
            list.add(User.copy(user).apply { isRefresh = refresh })
        } else {
            list.add(user)
        }
    }

    /**
     * A member with no role is treated as audience.
     */
    private fun RoomModel.ChatRoomUsers.toUser() = User(
        profileNid,
        displayName,
        role ?: UserType.AUDIENCE,
        _image = image,
        profileSid = profileSid,
        status = status
    )

    private suspend fun loadRoom(): MutableList<User> {
        val service = RetrofitClients.defaultRetrofit.create(RoomService::class.java)
        val result = service.getRoom(roomId!!)

        // Takes a snapshot of the old groups before they are cleared, so mute flags can be carried
        // over by uid.
        val previousSpeakers = mutableListOf<User>().apply { addAll(userLists.first().list) }
        val previousClosers = mutableListOf<User>().apply { addAll(userLists[1].list) }
        val previousAudiences = mutableListOf<User>().apply { addAll(userLists.last().list) }

        userLists.first().list.clear()
        userLists[1].list.clear()
        userLists.last().list.clear()

        room?.apply {
            title = result.title
            notice = result.notice
            raisingHand = result.raisingHand
            visibility = result.visibility

            topicList = result.topicList
            members = result.members
        }

        // Each group is rebuilt in server order. A uid that was in the same group before keeps its
        // earlier mute flag.
        result.members?.speakers?.forEach { users ->
            val user = users.toUser()
            copyMuteState(previousSpeakers, user)
            userLists.first().list.add(user)
        }
        result.members?.closers?.forEach { users ->
            val user = users.toUser()
            copyMuteState(previousClosers, user)
            userLists[1].list.add(user)
        }
        result.members?.audiences?.forEach { users ->
            val user = users.toUser()
            copyMuteState(previousAudiences, user)
            userLists.last().list.add(user)
        }

        // Headers are inserted after the members so that each one lands at index 0.
        addSpeakerHeader()
        addCloserHeader()
        addAudienceHeader()

        // Returns flagged copies rather than the stored User objects.
        return collectUsers(copy = true, refresh = true)
    }

    override suspend fun fetchPage(param: String?) = loadRoom()

    /** Forgets the room that was left. */
    fun reset() {
        // The header titles are left as they are, so they also apply to the next room.
        roomId = null
        room = null
        pendingIds.clear()
        userLists.forEach { it.list.clear() }
    }

    /**
     * Both lookups search all three groups, header rows included, and return the first match or
     * null.
     */
    fun findMe() = userLists.flatMap { it.list }.find { user -> user.isMe }
    fun findUserByUid(uid: Int) = userLists.flatMap { it.list }.find { it.uid == uid }

    fun addSpeakerHeader() {
        // An empty speaker list always gets a header. A non-empty list is skipped only when it
        // already starts with one.
        if (userLists.firstOrNull()?.list?.isNullOrEmpty() != true) {
            // 스피커 헤더를 이미 가지고 있는 경우
            if (userLists.firstOrNull()?.list?.firstOrNull()?.viewType == ViewType.HEADER_SPEAKER) return
        }

        userLists.firstOrNull()?.list?.apply {
            User(
                -1,
                _displayName = "",
                role = UserType.SPEAKER,
                title = room?.title,
                topicList = room?.topicList?.toMutableList(),
                profileSid = "",
                status = ProfileModel.Status.S // 정상 표시되도록 하기 위함
            ).apply {
                // For example, when the room or its title is null, the uid is -1.
                uid = title?.hashCode() ?: -1
                viewType = ViewType.HEADER_SPEAKER
            }.let { add(0, it) }
        }
    }

    fun addAudienceHeader() {
        // Unlike the speaker header, this one is added only to a non-empty list.
        if (userLists.lastOrNull()?.list?.isNotEmpty() != true) return
        if (userLists.lastOrNull()?.list?.firstOrNull()?.viewType == ViewType.HEADER_AUDIENCE) return

        userLists.lastOrNull()?.list?.apply {
            User(
                -1,
                _displayName = "",
                role = UserType.AUDIENCE,
                title = audienceHeaderTitle,
                profileSid = "",
                status = ProfileModel.Status.S // 정상 표시되도록 하기 위함
            ).apply {
                uid = title?.hashCode() ?: -1
                viewType = ViewType.HEADER_AUDIENCE
            }.let { add(0, it) }
        }
    }

    /**
     * Users with no earlier entry of the same uid keep their default mute flag.
     */
    private fun copyMuteState(previousList: MutableList<User>, user: User) {
        previousList.find { it.uid == user.uid }?.let { user.isMute = it.isMute }
    }

    fun addCloserHeader() {
        // Skipped for an empty closer list, or when its first entry already has the
        // HEADER_AUDIENCE view type that this method assigns below.
        if (userLists.getOrNull(1)?.list?.isNotEmpty() != true) return
        if (userLists.getOrNull(1)?.list?.firstOrNull()?.viewType == ViewType.HEADER_AUDIENCE) return

        userLists.getOrNull(1)?.list?.apply {
            User(
                -1,
                _displayName = "",
                role = UserType.CLOSER,
                title = closerHeaderTitle,
                profileSid = "",
                status = ProfileModel.Status.S // 정상 표시되도록 하기 위함
            ).apply {
                uid = title?.hashCode() ?: -1
                viewType = ViewType.HEADER_AUDIENCE
            }.let { add(0, it) }
        }
    }
}
