/*
 * Names the destinations a screen can be asked to open. Each value is made Parcelable by writing
 * the constant's name as a string.
 */
package app.main.tab

import android.os.Parcel
import android.os.Parcelable

enum class NavigationTarget : Parcelable {
    ROOM, PROFILE, SCHEDULE, START_SCHEDULE, NONE;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationTarget> {
            // Reading uses valueOf, so a null or unknown name throws while unparcelling.
            override fun createFromParcel(source: Parcel): NavigationTarget = NavigationTarget.valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<NavigationTarget?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
}
