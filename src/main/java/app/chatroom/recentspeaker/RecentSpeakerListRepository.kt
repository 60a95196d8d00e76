/*
 * Loads the users stored for a room from the local Room database and maps each row to a
 * ChatRoomModel.User for the recent speaker list.
 */
package app.chatroom.recentspeaker

import androidx.room.Room
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.db.AppDatabase
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ImageModel
import com.kakao.mmoa.data.model.ProfileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecentSpeakerListRepository : CommonRecyclerRepository<String, ChatRoomModel.User>() {
  /**
   * Runs on Dispatchers.IO because Room rejects main-thread queries by default. param is the room
   * id and must not be null, or param!! throws.
   */
  override suspend fun fetchPage(param: String?): List<ChatRoomModel.User> = withContext(Dispatchers.IO) {
    val result = mutableListOf<ChatRoomModel.User>()
    val app = GlobalApplication.getInstance()
    // Creates the shared database on first use
    if (AppDatabase.instance == null) {
      synchronized(AppDatabase::class.java) {
        // The second check inside the lock stops two threads from each building a database.
        if (AppDatabase.instance == null) {
          AppDatabase.instance = Room.databaseBuilder(app, AppDatabase::class.java, "mmoa.db").build()
        }
      }
    }
    // If the instance or appDao is null, an empty list is returned.
    val db = AppDatabase.instance ?: return@withContext result

    db.appDao?.findUsersByRoom(param!!)?.forEach {
      // Stored rows carry no role, so every user is marked AUDIENCE, and the single stored image
      // URL fills both image fields.
      result.add(
          ChatRoomModel.User(
              it.profileNid,
              it.displayName,
              ChatRoomModel.UserType.AUDIENCE,
              _image = ImageModel(m = it.imageUrl, s = it.imageUrl),
              profileSid = it.profileSid,
              status = ProfileModel.Status.parse(it.status)
          )
      )
    }
    result
  }
}
