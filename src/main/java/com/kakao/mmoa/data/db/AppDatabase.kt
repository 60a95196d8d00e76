/*
 * Room database holding one UserEntity table at schema version 1, reached through appDao.
 */
package com.kakao.mmoa.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.UserDao
import app.data.entity.UserEntity

@Database(entities = [UserEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Starts null and must be assigned before use.
         */
        @JvmField
        var instance: AppDatabase? = null
    }

    abstract val appDao: UserDao
}
