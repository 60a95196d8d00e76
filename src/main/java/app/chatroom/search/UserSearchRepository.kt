/*
 * Loads a room's members from the room service and keeps them as a flat user list, which the
 * search screen filters locally. fetchPage ignores its paging parameter and reloads the whole room
 * every time.
 */
package app.chatroom.search

import app.token.RetrofitClients
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.retrofit.service.RoomService

class UserSearchRepository : CommonRecyclerRepository<String, ChatRoomModel.User>() {
    var roomId: String? = null
    /**
     * Shared cache that the fragment's filter reads; fetchUsers replaces its contents and returns
     * this same list object.
     */
    val users = ArrayList<ChatRoomModel.User>()

    override suspend fun fetchPage(param: String?): List<ChatRoomModel.User> {
        return fetchUsers()
    }

    /**
     * A missing display name becomes an empty string and a missing role defaults to AUDIENCE.
     */
    fun RoomModel.ChatRoomUsers.toChatRoomUser() = ChatRoomModel.User(
        this.profileNid,
        this.displayName ?: "",
        this.role ?: ChatRoomModel.UserType.AUDIENCE,
        _image = this.image,
        profileSid = this.profileSid,
        status = this.status
    )

    suspend fun fetchUsers(): List<ChatRoomModel.User> {
        val users = RetrofitClients.defaultRetrofit.create(RoomService::class.java).getRoom(roomId!!)
        // Cleared before refilling so that repeated fetches do not duplicate members.
        this.users.clear()
        // Users are added in the order speakers, then closers, then audiences; a null members
        // object or a null group adds nothing.
        ChatRoomModel().apply {
            users.members?.speakers?.forEach {
                val user = it.toChatRoomUser()
                userList.add(user)
                this@UserSearchRepository.users.add(user)
            }
            users.members?.closers?.forEach {
                val user = it.toChatRoomUser()
                userList.add(user)
                this@UserSearchRepository.users.add(user)
            }
            users.members?.audiences?.forEach {
                val user = it.toChatRoomUser()
                userList.add(user)
                this@UserSearchRepository.users.add(user)
            }
        }
        return this.users
    }
}
