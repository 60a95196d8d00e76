/*
 * Room DAO for the user table: finds one row by its profile id pair or all rows of a room, inserts
 * with replacement, updates status, and deletes one room member or every row.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.UserEntity

@Dao
interface UserDao {

    @Query("SELECT * FROM user WHERE profileSid = :profileSid AND profileNid = :profileNid")
    fun findUser(profileSid: String?, profileNid: Int): UserEntity?

    @Query("SELECT * FROM user WHERE room_sid = :roomSid")
    fun findUsersByRoom(roomSid: String?): List<UserEntity>

    /**
     * On a key conflict the old row is replaced; the returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: UserEntity): Long

    @Query("UPDATE user SET status = :status WHERE profileSid = :roomSid")
    fun updateStatus(roomSid: String?, status: Int)

    @Query("DELETE FROM user WHERE room_sid = :roomSid AND profileNid = :profileNid")
    fun deleteUser(roomSid: String?, profileNid: Int)

    /**
     * Deletes every row, whatever its room.
     */
    @Query("DELETE FROM user")
    fun clearAll()
}
