/*
 * Clears rows through the app DAO and then deletes the recentSpeaker entry from sqlite_sequence.
 * It first creates the shared AppDatabase singleton if none exists. Any exception is printed and
 * swallowed, so callers get no failure signal.
 */
package app.voicechat.room

import androidx.room.Room
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.db.AppDatabase

internal class DeleteAllRecentSpeakers {
    suspend fun invoke() {
        try {
            val application = GlobalApplication.getInstance()
            if (AppDatabase.instance == null) {
                // The null check is repeated inside the lock, so two concurrent callers cannot
                // each build an instance.
                synchronized(AppDatabase::class.java) {
                    AppDatabase.instance = AppDatabase.instance
                        ?: Room.databaseBuilder(application, AppDatabase::class.java, "mmoa.db").build()
                }
            }
            AppDatabase.instance?.appDao?.clearAll()

            // Reset the autoincrement counter of the table
            val db = AppDatabase.instance?.openHelper?.writableDatabase ?: return
            // Removing this row makes SQLite work out the table's next AUTOINCREMENT id again from
            // its current largest rowid.
            db.execSQL("DELETE FROM sqlite_sequence WHERE name='" + "recentSpeaker" + "';")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
