/*
 * Records a user as a recent speaker by invoking AddRecentSpeakerRequest on the IO dispatcher; any
 * Exception is logged through CrashLogger instead of reaching the caller.
 */
package app.voicechat.room

import app.platform.CrashLogger
import com.kakao.mmoa.data.model.ChatRoomModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VoiceChatRoomViewModel.addRecentSpeakerCoroutine(user: ChatRoomModel.User) {
    try {
        withContext(Dispatchers.IO) { AddRecentSpeakerRequest(this@addRecentSpeakerCoroutine, user)() }
    } catch (e: Exception) {
        CrashLogger.logException(e, false)
    }
}
