/*
 * Loads a room's invitable friends over Retrofit and caches the last list in friends, which
 * SearchTextWatcher filters locally instead of fetching again.
 */
package app.invite

import app.token.RetrofitClients
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.data.model.InviteProfileModel
import com.kakao.mmoa.retrofit.service.RoomService

class InviteRepository : CommonRecyclerRepository<String, InviteProfileModel>() {
    var friends: List<InviteProfileModel> = ArrayList()
    override suspend fun fetchPage(param: String?): List<InviteProfileModel> {
        return fetchFriends(param)
    }

    suspend fun fetchFriends(roomId: String?): List<InviteProfileModel> {
        // A null room id is sent as an empty string, and the cache is replaced before the list is
        // returned.
        RetrofitClients.instance.defaultRetrofit.create(RoomService::class.java).getFriendsForInviteRoom(roomId.orEmpty()).let {
            this.friends = it.friends
            return this.friends
        }
    }
}
