/*
 * Saves a room participant to the local database for the current room. It builds a UserEntity,
 * makes sure the shared AppDatabase exists, and inserts the row. When the room and uid are already
 * stored, it calls updateStatus before inserting. It returns -1 when there is no room id or no
 * DAO.
 */
package app.voicechat.room

import androidx.room.Room
import app.data.entity.UserEntity
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.db.AppDatabase
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ProfileModel

class AddRecentSpeakerRequest(
    private val viewModel: VoiceChatRoomViewModel,
    private val user: ChatRoomModel.User,
) {
	suspend operator fun invoke(): Long {
		val e: UserEntity = UserEntity(
			0,
			user.uid,
			user.profileSid,
			viewModel.roomSid,
			user.displayName,
			user.image?.m,
			user.status?.status ?: ProfileModel.Status.S.status,
		)
		val roomDbId: String = viewModel.roomSid ?: return -1
		val instance = GlobalApplication.getInstance()
		// Double-checked locking: the second null test inside the lock stops two threads from each
		// building a database.
		if (AppDatabase.instance == null) {
			synchronized(AppDatabase::class.java) {
				if (AppDatabase.instance == null) {
					AppDatabase.instance = Room.databaseBuilder(instance, AppDatabase::class.java, "mmoa.db").build()
				}
			}
		}
		val dbDao = AppDatabase.instance?.appDao ?: return -1
		return if (dbDao.findUser(roomDbId, user.uid) == null) {
			dbDao.insertUser(e)
		} else {
			dbDao.updateStatus(roomDbId, user.uid)
			dbDao.insertUser(e)
		}
	}
}
