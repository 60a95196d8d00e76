/*
 * Helpers for the voice-chat mini player. handleCreateRoomClick catches a room-creation request
 * made while the user is still in a room and asks them to delete or leave that room before
 * createRoom runs. buildUserCountText turns the room's user lists into a short attendee label.
 */
package app.voicechat.room

import android.app.Activity
import android.content.Context
import app.browser.base.SnackbarManager
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.ui.main.MainTabActivity
import com.squareup.phrase.Phrase
import kotlinx.coroutines.CoroutineScope

object LantaRenUtils {
    fun handleCreateRoomClick(
        activity: Activity?,
        scope: CoroutineScope,
        createRoom: () -> Unit,
    ): Boolean {
        // Returns true when a confirmation alert was shown, and createRoom then runs only from the
        // alert's confirm action; returns false without calling createRoom when the activity is
        // not a MainTabActivity or has no mini player.
        val mainActivity = activity as? MainTabActivity
        mainActivity?.miniPlayerFragment?.let { miniPlayer ->
            if (miniPlayer.isOnlyModerator()) {
                LoadingDialog.alerts.buildAlert(
                    mainActivity,
                    null,
                    mainActivity.getString(R.string.exit_room_for_room_create),
                    {
                        (miniPlayer.viewModel as VoiceChatRoomViewModel).deleteRoom(scope) {
                            createRoom()
                        }
                    },
                    ActionRunnable.EXIT_ROOM,
                )
            } else {
                LoadingDialog.alerts.buildAlert(
                    mainActivity,
                    null,
                    mainActivity.getString(R.string.leave_for_room_create),
                    {
                        // In this case createRoom is called directly after leaveRoom returns.
                        miniPlayer.leaveRoom()
                        createRoom()
                    },
                    ActionRunnable.LEAVE_ROOM,
                )
            }
            return true
        }
        return false
    }

    fun buildUserCountText(
        context: Context,
        userList: List<ChatRoomModel.UserList>,
    ): String {
        // Each count is its list's size minus one, clamped at zero; userList needs at least two
        // entries, because index 1 is read.
        val speakerCount =
            (userList.first().list.size - 1).coerceAtLeast(0)
        val listenerCount = (userList[1].list.size - 1).coerceAtLeast(0)
        val moderatorCount =
            (userList.last().list.size - 1).coerceAtLeast(0)
        // When the first list has no display name at index 2, one name is shown and the rest are
        // counted; e.g. list sizes 2, 4 and 1 give counts 1, 3 and 0, so attendeeCount is 3 and
        // the name at index 1 is formatted with count 3.
        return if (userList.first().list.getOrNull(2)?.displayName.isNullOrEmpty()) {
            val attendeeCount: Int = speakerCount + moderatorCount + listenerCount - 1
            var nickName = ""
            userList.first().list.getOrNull(1)?.displayName?.let { SnackbarManager.ellipsize(it) }?.also {
                nickName = it
            }
            if (attendeeCount > 0) {
                nickName = Phrase.from(context.resources.getText(R.string.mini_player_user_count)).apply {
                    put("nick_name", nickName)
                    put("count", attendeeCount)
                }.format().toString()
            }
            nickName
        } else {
            val attendeeCount: Int = speakerCount + moderatorCount + listenerCount - 2
            var nickName = ""
            userList.first().list.getOrNull(1)?.displayName?.let { SnackbarManager.ellipsize(it) }?.also {
                nickName = it
            }
            var nickNameSecond = ""
            userList.first().list.getOrNull(2)?.displayName?.let { SnackbarManager.ellipsize(it) }?.also {
                nickNameSecond = it
            }
            // When two names are shown and no one else is counted, the names are simply joined as
            // "A, B".
            if (attendeeCount <= 0) {
                nickName = "$nickName, $nickNameSecond"
            } else {
                nickName =
                    Phrase.from(context.resources.getText(R.string.mini_player_user_count_2)).apply {
                        put(
                            "nick_name", nickName
                        )
                        put(
                            "nick_name_second", nickNameSecond
                        )
                        put("count", attendeeCount)
                    }.format().toString()
            }
            nickName
        }
    }
}
