package com.kakao.mmoa.data.db

import androidx.room.RoomDatabase
import app.data.dao.UserDao

abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * This is null until something assigns it. JvmField exposes it to Java as a plain static
         * field.
         */
        @JvmField
        var instance: AppDatabase? = null
    }

    abstract fun getAppDao(): UserDao
}
