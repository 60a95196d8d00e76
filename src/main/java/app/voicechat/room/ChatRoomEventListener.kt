/*
 * Receives PubNub callbacks for a voice chat room and turns each published message into updates on
 * the shared VoiceChatRoomViewModel. message parses the JSON into a ChatRoomPubNubResponse and
 * picks a branch by its action. Each branch then writes LiveData on the view model, calls one of
 * its handlers, or launches a helper task on the main dispatcher in viewModelScope. Branches that
 * depend on the current user or on a uid look users up through viewModel.repository. status
 * reconnects the client after unexpected disconnects or timeouts, and presence only delegates to
 * the base listener.
 */
package app.voicechat.room

import androidx.lifecycle.viewModelScope
import app.pubnub.PubNubListener
import com.google.gson.reflect.TypeToken
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ChatRoomPubNubResponse
import com.kakao.mmoa.data.model.RoomModel
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.serialization.GsonProvider

class ChatRoomEventListener(
    private val viewModel: VoiceChatRoomViewModel
) : PubNubListener() {
    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        super.message(pubnub, pnMessageResult)
        // Any parse failure is printed and yields null, so a malformed message is dropped instead
        // of escaping the callback.
        val model: ChatRoomPubNubResponse? = try {
            GsonProvider.fromJson<ChatRoomPubNubResponse>(
                pnMessageResult.message.toString(),
                object : TypeToken<ChatRoomPubNubResponse>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        model ?: return
        // Messages without an action are ignored, and actions not listed below fall through to the
        // empty else branch.
        val action = model.action ?: return
        when (action) {
            ChatRoomPubNubResponse.ACTION.JOIN_MEMBER -> {
                // Each member in the payload gets its own coroutine on the main dispatcher, so a
                // message listing three members runs three join continuations.
                model.payload?.members?.forEach {
                    val user = ChatRoomModel.User.parse(it)
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        ChannelJoinSuccessContinuation(viewModel, user).run()
                    }
                }
            }
            ChatRoomPubNubResponse.ACTION.REACTION -> {
                val payload = model.payload
                val emoji = payload?.emoji
                // Both the payload and its emoji must be present; a reaction without an emoji is
                // dropped.
                if (payload != null && emoji != null) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        FindReactionUser(viewModel, payload.profileNid, emoji).invoke()
                    }
                }
            }
            ChatRoomPubNubResponse.ACTION.MAKE_AUDIENCE -> {
                // Only the first member is used; the role-change callback updates myUser and
                // removedUser just when the changed user is the current one.
                model.payload?.members?.firstOrNull()
                    ?.let {
                        viewModel.onUserRoleChange(
                            it.profileNid,
                            ChatRoomModel.UserType.AUDIENCE
                        ) { user ->
                            if (user.isMe) {
                                viewModel.removedUser.value = user
                                viewModel.myUser.value = user
                            }
                        }
                    }
            }
            ChatRoomPubNubResponse.ACTION.MAKE_MODERATOR -> {
                model.payload?.members?.firstOrNull()
                    ?.let {
                        viewModel.onUserRoleChange(
                            it.profileNid,
                            ChatRoomModel.UserType.MODERATOR
                        ) { user ->
                            if (user.isMe) {
                                viewModel.removedUser.value = user
                                viewModel.myUser.value = user
                            }
                        }
                    }
            }
            ChatRoomPubNubResponse.ACTION.MAKE_SPEAKER -> {
                model.payload?.members?.firstOrNull()
                    ?.let {
                        viewModel.onUserRoleChange(
                            it.profileNid,
                            ChatRoomModel.UserType.SPEAKER
                        ) { user ->
                            if (user.isMe) {
                                viewModel.removedUser.value = user
                                viewModel.myUser.value = user
                            }
                        }
                    }
            }
            ChatRoomPubNubResponse.ACTION.MAKE_CLOSER -> {
                model.payload?.members?.firstOrNull()
                    ?.let {
                        viewModel.onUserRoleChange(
                            it.profileNid,
                            ChatRoomModel.UserType.CLOSER
                        ) { user ->
                            if (user.isMe) {
                                viewModel.removedUser.value = user
                                viewModel.myUser.value = user
                            }
                        }
                    }
            }
            ChatRoomPubNubResponse.ACTION.LEAVE_MEMBER -> {
                // The first member's id goes to the offline continuation, whose callback stores
                // the resulting user as selectedUser.
                model.payload?.members?.firstOrNull()?.let {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        UserOfflineContinuation(viewModel, it.profileNid) { user ->
                            viewModel.selectedUser.value = user
                        }.run()
                    }
                }
            }
            ChatRoomPubNubResponse.ACTION.RAISE_HAND -> {
                // check permission
                val user = viewModel.repository.findMe()
                // Only a moderator reacts; the hand-raiser is looked up by uid and silently
                // skipped if the repository does not know it.
                if (user?.role == ChatRoomModel.UserType.MODERATOR) {
                    model.payload?.members?.firstOrNull()
                        ?.let {
                            viewModel.repository.findUserByUid(it.profileNid)
                                ?.let { user -> viewModel.speakerUser.postValue(user) }
                        }
                }
            }
            ChatRoomPubNubResponse.ACTION.INVITE_SPEAKER -> {
                // only when the event targets the current user
                val user = viewModel.repository.findMe() ?: return
                // postValue may be called from any thread; for example, a first member id equal to
                // my uid posts me to lastUser, and any other id posts nothing.
                if (model.payload?.members?.firstOrNull()?.profileNid == user.uid) {
                    viewModel.lastUser.postValue(user)
                }
            }
            ChatRoomPubNubResponse.ACTION.ACCEPT_INVITE_SPEAKER -> {
                // Accepting an invite applies the same SPEAKER change and self-update as
                // MAKE_SPEAKER.
                model.payload?.members?.firstOrNull()
                    ?.let {
                        viewModel.onUserRoleChange(
                            it.profileNid,
                            ChatRoomModel.UserType.SPEAKER
                        ) { user ->
                            if (user.isMe) {
                                viewModel.removedUser.value = user
                                viewModel.myUser.value = user
                            }
                        }
                    }
            }
            ChatRoomPubNubResponse.ACTION.CHANGE_NOTICE -> {
                // The notice is rebuilt from three payload fields rather than read from a nested
                // notice object as RESTRICT does.
                model.payload
                    ?.let {
                        viewModel.onChangeNotice(
                            RoomModel.Notice(
                                it.description,
                                it.additionalLink,
                                it.additionalLinkVisible
                            )
                        )
                    }
            }
            ChatRoomPubNubResponse.ACTION.CHANGE_RAISE_HAND -> {
                // Runs on the main dispatcher because canSpeak is written with setValue, which
                // LiveData requires on the main thread; a missing payload or raisingHand counts as
                // false, so both room.raisingHand and canSpeak become false.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    val room = viewModel.repository.room
                    if(room != null) {
                        room.raisingHand = model.payload?.raisingHand == true
                    }
                    viewModel.canSpeak.value = model.payload?.raisingHand == true
                }
            }
            ChatRoomPubNubResponse.ACTION.CHANGE_VISIBILITY -> {
                // A message without visibility launches nothing.
                model.payload?.visibility?.let {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        VisibilityChangeTask(viewModel, it)()
                    }
                }
            }
            ChatRoomPubNubResponse.ACTION.TERMINATE -> {
                // roomDeleting makes the terminate signal fire once: a second TERMINATE finds the
                // flag set and posts nothing.
                if (viewModel.roomDeleting.not()) {
                    viewModel.deleting.postValue(true)
                    viewModel.roomDeleting = true
                }
            }
            ChatRoomPubNubResponse.ACTION.UPDATE_PROFILE -> {
                model.payload?.members?.firstOrNull()?.let {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        // Image, display name and status are passed together from the first
                        // member, with the id selecting whose profile changes.
                        ProfileUpdateContinuation(viewModel, it.profileNid, it.image, it.displayName, it.status).run()
                    }
                }
            }
            ChatRoomPubNubResponse.ACTION.KICK_MEMBER -> {
                // Only raises the processing flag; the payload is not read.
                viewModel.processing.postValue(true)
            }
            ChatRoomPubNubResponse.ACTION.KEEP_QUITE -> {
                // only when the event targets the current user
                val user = viewModel.repository.findMe() ?: return
                // Same self-target check as INVITE_SPEAKER, but the current user is posted to
                // hostUser.
                if (model.payload?.members?.firstOrNull()?.profileNid == user.uid) {
                    viewModel.hostUser.postValue(user)
                }
            }
            ChatRoomPubNubResponse.ACTION.MESSAGE -> {
                // The whole payload is forwarded to observers of viewModel.payload.
                model.payload?.let { viewModel.payload.postValue(it) }
            }
            ChatRoomPubNubResponse.ACTION.RESTRICT -> {
                model.payload?.let {
                    // targetType picks which room field is restricted; other target types are
                    // ignored.
                    when (it.targetType) {
                        ChatRoomPubNubResponse.TargetType.TITLE -> {
                            // Without titleStatus nothing happens; with it, moderators also get
                            // profileStatus, while every receiver applies the title and posts
                            // roleChanged.
                            it.titleStatus?.let { status ->
                                val user = viewModel.currentUser
                                if (user?.role == ChatRoomModel.UserType.MODERATOR) {
                                    viewModel.profileStatus.postValue(status)
                                }
                                viewModel.onChangeTitle(it.title, status)
                                viewModel.roleChanged.postValue(true)
                            }
                        }
                        ChatRoomPubNubResponse.TargetType.DESCRIPTION -> {
                            // Moderators also receive the notice through the notice LiveData;
                            // everyone applies it through onChangeNotice.
                            it.notice?.let { notice ->
                                val user = viewModel.currentUser
                                if (user?.role == ChatRoomModel.UserType.MODERATOR) {
                                    viewModel.notice.postValue(notice)
                                }
                                viewModel.onChangeNotice(notice)
                            }
                        }
                        else -> {}
                    }
                }
            }
            ChatRoomPubNubResponse.ACTION.RESTORE -> {
                model.payload?.let {
                    when (it.targetType) {
                        ChatRoomPubNubResponse.TargetType.TITLE -> {
                            it.titleStatus?.let { status ->
                                viewModel.onChangeTitle(it.title, status)
                            }
                            // Unlike RESTRICT, roleChanged is posted here even when titleStatus is
                            // missing.
                            viewModel.roleChanged.postValue(true)
                        }
                        ChatRoomPubNubResponse.TargetType.DESCRIPTION -> {
                            it.notice?.let { notice ->
                                viewModel.onChangeNotice(notice)
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Presence events are passed to the base listener with no room-specific handling.
     */
    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
        super.presence(pubnub, pnPresenceEventResult)
    }

    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        // Only unexpected disconnects and timeouts trigger reconnect; every other status category
        // is ignored, and the base status handler is not called.
        if (pnStatus.category === PNStatusCategory.PNUnexpectedDisconnectCategory) {
            // This event happens when radio / connectivity is lost
            pubnub.reconnect()
        } else if (pnStatus.category === PNStatusCategory.PNTimeoutCategory) {
            pubnub.reconnect()
        }
    }
}
