/*
 * Checks, on the IO dispatcher, whether the local Room database holds any users for a room, and
 * wraps the Boolean result in the base class's apiCall.
 */
package app.chatroom.more

import androidx.room.Room
import app.mvvm.BaseRepository
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoreRepository: BaseRepository() {

    suspend fun getResentSpeakerList(roomId: String) = apiCall { withContext(Dispatchers.IO) {
        val context = GlobalApplication.instance

        // Build the database on first use
        if (AppDatabase.instance == null) {
            // The second null test inside the lock stops two threads that both passed the first
            // test from building two database instances.
            synchronized(AppDatabase::class.java) {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = Room.databaseBuilder(context, AppDatabase::class.java, "mmoa.db").build()
                }
            }
        }

        // This is true only for a non-empty result; a null instance, DAO or result gives false.
        AppDatabase.instance?.appDao?.findUsersByRoom(roomId)?.isNotEmpty() == true
    } }
}
