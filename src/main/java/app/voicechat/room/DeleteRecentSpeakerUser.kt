/*
 * Deletes one recent speaker row for the view model's room and the given uid. It returns true only
 * when a matching row was found and deleteUser was called. It returns false when roomSid is null,
 * the DAO is unavailable or no row matches.
 */
package app.voicechat.room

import androidx.room.Room
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.db.AppDatabase

internal class DeleteRecentSpeakerUser(
    private val viewModel: VoiceChatRoomViewModel,
    private val uid: Int
) {
    suspend fun invoke() : Boolean {
        val roomSid = viewModel.roomSid ?: return false
        val application = GlobalApplication.getInstance()
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class.java) {
                AppDatabase.instance = AppDatabase.instance ?:
                    Room.databaseBuilder(application, AppDatabase::class.java, "mmoa.db").build()
            }
        }
        val dao = AppDatabase.instance?.appDao ?: return false
        // The found row is used only as a presence check, so that the return value reports whether
        // anything was deleted.
        val findRecentSpeaker = dao.findUser(roomSid, uid) ?: return false
        dao.deleteUser(roomSid, uid)
        return true
    }
}
