/*
 * Holds the live state of a voice chat room screen: the participant lists kept by the repository,
 * the local user, mute and role changes, the notice, and the PubNub subscription. Loading goes
 * through the base class's fetch, and onItemsLoaded picks the local user out of each result. Role,
 * mute, title and notice handlers change user objects inside repository.userLists on the main
 * dispatcher and then publish repository.collectUsers() through userList. initRoom sets roomId and
 * room, which channel names and the later handlers read. leaveRoom releases PubNub and resets the
 * repository unless deleteRoom has marked a deletion.
 */
package app.voicechat.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.recycler.CommonRecyclerViewModel
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ChatRoomModel.UserType
import com.kakao.mmoa.data.model.ChatRoomPubNubResponse
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.servie.VoiceChatRoomService
import com.pubnub.api.PubNub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Collections

class VoiceChatRoomViewModel : CommonRecyclerViewModel<VoiceChatRoomRepository, ChatRoomModel.User, String>(VoiceChatRoomRepository()) {
    
    /**
     * Set by refresh and cleared at the end of onItemsLoaded; while true, shouldShowLoading
     * returns false and myUserUpdate is not posted.
     */
    var suppressUpdate: Boolean = false
    var pubnub: PubNub? = null
    /**
     * Set by deleteRoom and read by leaveRoom, which then skips repository.reset() and clears the
     * flag.
     */
    var roomDeleting = false
    
    val selectedUser = MutableLiveData<ChatRoomModel.User>()
    val userList = MutableLiveData<List<ChatRoomModel.User>>()
    val removedUser = MutableLiveData<ChatRoomModel.User>()
    val roleChanged = MutableLiveData<Boolean>()
    val myUser = MutableLiveData<ChatRoomModel.User>()
    val myUserUpdate = MutableLiveData<ChatRoomModel.User>()
    val muteState = MutableLiveData<Pair<Boolean, Boolean>>()
    val speakerUser = MutableLiveData<ChatRoomModel.User>()
    val speakerListEmpty = MutableLiveData<Boolean>()
    val lastUser = MutableLiveData<ChatRoomModel.User>()
    val hostUser = MutableLiveData<ChatRoomModel.User>()
    val noticeVisible = MutableLiveData<Boolean>()
    val canSpeak = MutableLiveData<Boolean>()
    val visibility = MutableLiveData<RoomModel.Visibility>()
    val deleting = MutableLiveData<Boolean>()
    val inviteTarget = MutableLiveData<ChatRoomModel.User>()
    val processing = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<Pair<Int, String>>()
    val payload = MutableLiveData<ChatRoomPubNubResponse.PayLoad>()
    val onlineCount = MutableStateFlow(0)
    val profileStatus = MutableLiveData<ProfileModel.Status>()
    val notice = MutableLiveData<RoomModel.Notice>()
    /**
     * Created on first access; releasePubNub removes this same instance from the client.
     */
    val listener by lazy { ChatRoomEventListener(this) }
    
    override fun shouldShowLoading(): Boolean = !suppressUpdate
    
    /**
     * If no entry has isMe, myUser and myUserUpdate keep their values, but suppressUpdate is still
     * cleared.
     */
    override fun onItemsLoaded(result: List<ChatRoomModel.User>) {
        val me = result.firstOrNull { it.isMe }
        if (me != null) {
            if (!suppressUpdate) {
                myUserUpdate.value = me
            }
            // myUser is set on every load that contains the local user, including refreshes.
            myUser.value = me
        }
        
        suppressUpdate = false
    }
    
    override fun refresh() {
        suppressUpdate = true
        // Reuses the last fetch parameter, so the same room is reloaded.
        fetch(lastParam)
    }
    
    fun deleteRoom(scope: CoroutineScope? = null, onDone: (() -> Unit)? = null) {
        roomDeleting = true
        // Callers can pass a scope that outlives this view model; otherwise viewModelScope is
        // used.
        val coroutineScope = scope ?: viewModelScope
        coroutineScope.launch {
            val result = repository.apiCall { DeleteRoomContinuation(repository).run() }
            // deleting is cleared and onDone is called only from the block handed to postResponse.
            this@VoiceChatRoomViewModel.postResponse(result) {
                deleting.value = false
                onDone?.invoke()
            }
        }
    }
    
    fun onChangeTitle(title: String?, titleStatus: ProfileModel.Status?) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.room?.title = title
            repository.room?.titleStatus = titleStatus
            
            // Only the first list is searched for the speaker header; first() throws if userLists
            // is empty.
            val user = repository.userLists.first().list
                .firstOrNull { u -> u.viewType == ChatRoomModel.ViewType.HEADER_SPEAKER }
            if (user != null) {
                user.title = repository.room?.title
                user.isRefresh = true
            }
            this@VoiceChatRoomViewModel.userList.value = repository.collectUsers()
        }
    }
    
    fun onChangeNotice(notice: RoomModel.Notice) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.room?.notice = notice
            
            // The notice is shown when it has a description for the current role or an additional link
            val description = notice.getDescription(currentUser?.role)
            val visible = !description.isNullOrEmpty() || !notice.additionalLink.isNullOrEmpty()
            noticeVisible.postValue(visible)
        }
    }
    
    fun onUserRoleChange(uid: Int, role: UserType, onComplete: (ChatRoomModel.User) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            // Every list is searched, because the user may sit in any role's list before the
            // change.
            var foundUser: ChatRoomModel.User? = null
            for (list in repository.userLists) {
                foundUser = list.list.firstOrNull { u -> u.uid == uid }
                if (foundUser != null) break
            }
            
            // An unknown uid ends the handler without calling onComplete or publishing userList.
            if (foundUser == null) return@launch
            
            // Remove from current list
            removeUserById(this@VoiceChatRoomViewModel, uid)
            
            // Runs before the role is overwritten, because checkRoleInsertRecentSpeakerUser reads
            // user.role as the old role; a speaker moved to AUDIENCE is added as a recent speaker.
            checkRoleInsertRecentSpeakerUser(role, foundUser)
            
            foundUser.role = role
            // The view type is recomputed from the new role before the user is reinserted.
            foundUser.setViewType()
            
            if (role == UserType.SPEAKER) {
                // New speakers start muted; speakerListEmpty is updated only when the profileSid
                // was actually pending.
                foundUser.isMute = true
                if (repository.pendingIds.remove(foundUser.profileSid)) {
                    speakerListEmpty.value = repository.pendingIds.isEmpty()
                }
            }
            
            // Inserted into the list chosen by the new role, so a moderator lands in the speaker
            // list.
            addUserToList(this@VoiceChatRoomViewModel, foundUser)
            
            if (role == UserType.MODERATOR) {
                val speakerList = repository.userLists
                    .firstOrNull { it.type == UserType.SPEAKER }
                if (speakerList != null && speakerList.list.size > 1) {
                    // The moderator was appended at the end, so the speaker list is re-sorted
                    // whenever it holds more than one entry.
                    Collections.sort(speakerList.list, SpeakerFirstComparator())
                }
            }
            
            val self = this@VoiceChatRoomViewModel
            // For roomId "r1" this is "r1_moderator".
            val channel = "${self.repository.roomId}_moderator"
            
            // Non-null when the moderator channel is already subscribed
            val moderatorChannel = self.pubnub?.subscribedChannels?.firstOrNull { it == channel }
            
            // The client is resubscribed only when the local user's role and the moderator-channel
            // subscription disagree: a moderator without it, or a non-moderator who still has it.
            if (foundUser.role == UserType.MODERATOR) {
                foundUser.isRefresh = true
                if (moderatorChannel == null && foundUser.isMe) {
                    val roomId = self.repository.roomId
                    if (roomId != null) {
                        val client = self.pubnub
                        if (client != null) {
                            // Everything is dropped and resubscribed, with presence, to the full
                            // channel list plus the room's reaction channel group.
                            client.unsubscribeAll()
                            val currentUser = self.repository.findMe()
                            val channels = self.buildChannels(roomId, currentUser?.uid)
                            val channelGroups = arrayListOf("${roomId}_reaction")
                            client.subscribe()
                                .channels(channels)
                                .channelGroups(channelGroups)
                                .withPresence()
                                .execute()
                        }
                    }
                }
            } else if (moderatorChannel != null && foundUser.isMe) {
                val roomId = self.repository.roomId
                if (roomId != null) {
                    val client = self.pubnub
                    if (client != null) {
                        client.unsubscribeAll()
                        val currentUser = self.repository.findMe()
                        val channels = self.buildChannels(roomId, currentUser?.uid)
                        val channelGroups = arrayListOf("${roomId}_reaction")
                        client.subscribe()
                            .channels(channels)
                            .channelGroups(channelGroups)
                            .withPresence()
                            .execute()
                    }
                }
            }
            
            // onComplete runs before userList and roleChanged are published.
            onComplete(foundUser)
            
            userList.value = repository.collectUsers()
            roleChanged.value = true
        }
    }
    
    fun inviteSpeaker(userIdArray: Array<Int>) {
        viewModelScope.launch {
            val result = repository.apiCall { repository.inviteSpeakerCoroutine(userIdArray) }
            postResponse(result) {
                // Only the first id is looked up; an empty array looks up uid 0.
                val user = getUserById(userIdArray.firstOrNull() ?: 0)
                if (user != null) {
                    inviteTarget.value = user
                }
            }
        }
    }
    
    fun releasePubNub() {
        pubnub?.unsubscribeAll()
        pubnub?.removeListener(listener)
    }
    
    /**
     * muteState 1 unmutes and 0 mutes; any other value changes nothing. Only the first list is
     * searched.
     */
    fun findMuteUser(uid: Int, muteState: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            val filtered = repository.userLists
                .first().list.firstOrNull { u: ChatRoomModel.User -> u.uid == uid }

            if (filtered != null) {
                when (muteState) {
                    1 -> {
                        filtered.isMute = false
                        filtered.isMuteChange = true
                        userList.value = repository.collectUsers()
                    }
                    0 -> {
                        filtered.isMute = true
                        // Muting also clears isSpeaking.
                        filtered.isSpeaking = false
                        filtered.isMuteChange = true
                        userList.value = repository.collectUsers()
                    }
                }
            }
        }
    }
    
    val roomSid: String? get() = repository.roomId
    
    val room: RoomModel? get() = repository.room
    
    /**
     * For roomSid "r1" and uid 7 this gives "r1", "r1_reaction_0", "r1_7", plus "r1_moderator"
     * when the local user is a moderator; a null uid omits the per-user channel.
     */
    fun buildChannels(roomSid: String, uid: Int?): ArrayList<String> {
        val result = ArrayList<String>()
        result.add(roomSid)
        result.add("${roomSid}_reaction_0")
        uid?.let { result.add("${roomSid}_$it") }
        
        if (repository.findMe()?.role == UserType.MODERATOR) {
            result.add("${roomSid}_moderator")
        }
        return result
    }
    
    val currentUser: ChatRoomModel.User? get() = repository.findMe()
    
    fun getUserById(uid: Int): ChatRoomModel.User? = repository.findUserByUid(uid)
    
    /**
     * The room id and model are stored before fetch so the load sees them.
     */
    fun initRoom(roomModel: RoomModel) {
        repository.roomId = roomModel.roomSid
        repository.room = roomModel
        fetch()
    }
    
    /**
     * role is the new role and user.role the old one. Demoting a speaker or moderator to AUDIENCE
     * or CLOSER records a recent speaker; promoting to SPEAKER deletes that entry.
     */
    suspend fun checkRoleInsertRecentSpeakerUser(role: UserType, user: ChatRoomModel.User) {
        if (role == UserType.AUDIENCE || role == UserType.CLOSER) {
            if (user.role == UserType.SPEAKER || user.role == UserType.MODERATOR) {
                try {
                    withContext(Dispatchers.IO) {
                        AddRecentSpeakerRequest(this@VoiceChatRoomViewModel, user).invoke()
                    }
                } catch (e: Exception) {
                    // Failures are printed and swallowed so the role change still completes.
                    e.printStackTrace()
                }
            }
        } else if (role == UserType.SPEAKER) {
            try {
                val uid = user.uid
                withContext(Dispatchers.IO) {
                    DeleteRecentSpeakerUser(this@VoiceChatRoomViewModel, uid).invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    fun leaveRoom(onLeave: (() -> Unit)? = null) {
        // Runs synchronously, before any coroutine work.
        releasePubNub()
        
        GlobalScope.launch(Dispatchers.IO) {
            // The flag is read once here and acted on in the main-thread block below.
            val isDeleting = roomDeleting
            
            withContext(Dispatchers.Main) {
                VoiceChatRoomService.clear()
                
                if (!isDeleting) {
                    // The repository is only reset when no deletion is in progress; otherwise the
                    // flag is cleared for the next room.
                    repository.reset()
                } else {
                    roomDeleting = false
                }
                
                onLeave?.invoke()
            }
        }
    }
    
    companion object {
        /**
         * Removes only the first match found across all lists and stops there.
         */
        fun removeUserById(model: VoiceChatRoomViewModel, uid: Int) {
            for (list in model.repository.userLists) {
                val filtered = list.list.firstOrNull { it.uid == uid }
                if (filtered != null) {
                    list.list.remove(filtered)
                    return
                }
            }
        }
        
        /**
         * When no list matches the role, the user is not added and the headers are left unchanged.
         */
        fun addUserToList(model: VoiceChatRoomViewModel, user: ChatRoomModel.User) {
            // Moderators are listed together with the speakers
            val targetList = model.repository.userLists
                .firstOrNull {
                    if (user.role == UserType.MODERATOR) {
                        it.type == UserType.SPEAKER
                    } else {
                        it.type == user.role
                    }
                }
            if (targetList != null) {
                val userList = targetList.list
                userList.add(user)
                
                // The closer, speaker and audience headers are requested after every insert.
                model.repository.addCloserHeader()
                model.repository.addSpeakerHeader()
                model.repository.addAudienceHeader()
            }
        }
    }
}
