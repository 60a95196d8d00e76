/*
 * Maps the user table: one row per auto-keyed entry, holding a profile's numeric and string ids,
 * its room, display name, image URL and status.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 at insert lets SQLite assign the key.
 */
@Entity(tableName = "user")
data class UserEntity (
    @PrimaryKey(autoGenerate = true) val id: Int,

    @ColumnInfo(name = "profileNid") val profileNid: Int,
    @ColumnInfo(name = "profileSid") val profileSid: String?,
    @ColumnInfo(name = "room_sid") val roomSid: String?,
    @ColumnInfo(name = "display_name") val displayName: String?,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "status") val status: String?
)
