/*
 * Loads a room's raise-hand users and keeps the loaded list as mutable shared state. Callers
 * receive copies, so changes made through users only reach the screen when copyUsers is called
 * again.
 */
package app.chatroom.raisehand

import app.ui.base.recycler.CommonRecyclerRepository
import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.retrofit.service.RoomService

class RaiseHandListRepository : CommonRecyclerRepository<String, RoomModel.ChatRoomUsers>() {

    /**
     * The master list; the bottom sheet edits its items in place after a successful invite.
     */
    var users = mutableListOf<RoomModel.ChatRoomUsers>()

    override suspend fun fetchPage(param: String?): List<RoomModel.ChatRoomUsers> {
        users.clear()
        // Any earlier users are dropped first; a null room id throws here before any request is
        // made.
        users.addAll(RetrofitClients.retrofit.create(RoomService::class.java).getRaiseHand(param!!).raiseHands)
        return copyUsers()
    }

    /**
     * Copies each item, so the adapter never holds the same objects that the invite handler
     * mutates.
     */
    fun copyUsers(): List<RoomModel.ChatRoomUsers> {
        val users = mutableListOf<RoomModel.ChatRoomUsers>()
        this@RaiseHandListRepository.users.forEach {
            users.add(it.copy())
        }
        return users
    }
}
