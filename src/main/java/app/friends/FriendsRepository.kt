/*
 * Loads the friends list from FriendsService and marks divider lines in place on the returned
 * models. Room creation goes through RoomService, wrapped in apiCall.
 */
package app.friends

import com.kakao.mmoa.data.model.FriendModel
import com.kakao.mmoa.data.model.InviteProfileModel
import com.kakao.mmoa.data.request.InviteMemberRequestBody
import com.kakao.mmoa.retrofit.service.FriendsService
import com.kakao.mmoa.retrofit.service.RoomService
import app.ui.base.recycler.CommonRecyclerRepository
import app.token.RetrofitClients

class FriendsRepository : CommonRecyclerRepository<String?, FriendModel>() {

    /**
     * The paging param is ignored, so every page request returns the whole friends list.
     */
    override suspend fun fetchPage(param: String?): List<FriendModel> {
        return fetch()
    }

    suspend fun fetch(): List<FriendModel> {
        val friends = RetrofitClients.defaultRetrofit.create(FriendsService::class.java).getFriendsActivity().friends
        // The last friend of each state group gets a line, unless no later group follows it
        val lastInRoom = friends.lastOrNull { it.state == InviteProfileModel.STATE.IN_ROOM }
        lastInRoom?.isLine = true
        val lastOnline = friends.lastOrNull { it.state == InviteProfileModel.STATE.ONLINE }
        if (lastOnline == null && lastInRoom != null && friends.none { it.state == InviteProfileModel.STATE.OFFLINE }) {
            lastInRoom.isLine = false
        }
        lastOnline?.isLine = true
        val lastOffline = friends.lastOrNull { it.state == InviteProfileModel.STATE.OFFLINE }
        if (lastOffline == null && lastOnline != null) {
            lastOnline.isLine = false
        }
        return friends
    }

    /**
     * Sends a request for a room joined with the single given profile; apiCall wraps the response,
     * which the view model passes to postResponse.
     */
    suspend fun createRoom(profileId: String) = apiCall {
        RetrofitClients.defaultRetrofit.create(RoomService::class.java)
            .createJoinWithFriend(InviteMemberRequestBody(arrayOf(profileId), true))
    }
}
