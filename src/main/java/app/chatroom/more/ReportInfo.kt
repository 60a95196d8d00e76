/*
 * Holds a report's room id, title and type. It also nests a ReportTarget enum that goes through a
 * Parcel by writing and reading back its constant name.
 */
package app.chatroom.more

import android.os.Parcel
import android.os.Parcelable
import com.kakao.mmoa.data.request.ReportType

class ReportInfo(
    val roomId: String?,
    val title: String?,
    val type: ReportType
) {

    @Suppress("unused")
    enum class ReportTarget: Parcelable {
        PROFILE,
        ROOM;

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * loading looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ReportTarget> = object : Parcelable.Creator<ReportTarget> {
                override fun createFromParcel(parcel: Parcel): ReportTarget {
                    // This reads the name written by writeToParcel. A null string or an unknown
                    // name throws.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ReportTarget?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the name is stored, so renaming a constant breaks reading values written under
            // the old name.
            parcel.writeString(name)
        }
    }
}
