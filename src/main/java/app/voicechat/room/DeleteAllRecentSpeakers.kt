package app.voicechat.room

import android.database.sqlite.SQLiteOpenHelper
import androidx.room.Room
import app.db.local.RecentSpeakerDbHelper
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.db.AppDatabase

internal class DeleteAllRecentSpeakers {
    suspend fun invoke() {
        try {
            val application = GlobalApplication.getInstance()
            if (AppDatabase.instance == null) {
                synchronized(AppDatabase::class) {
                    AppDatabase.instance =
                        Room.databaseBuilder(application, AppDatabase::class.java, "mmoa.db").build()
                }
            }
            AppDatabase.instance?.appDao?.clearAll()

            // Reset the autoincrement counter of the table
            val dbHelper: SQLiteOpenHelper = RecentSpeakerDbHelper(GlobalApplication.getInstance())
            val db = dbHelper.writableDatabase
            // Without this, new rows keep numbering after the highest id ever used, even though
            // clearAll removed the rows.
            db.execSQL("DELETE FROM sqlite_sequence WHERE name='" + "recentSpeaker" + "';")
            dbHelper.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
