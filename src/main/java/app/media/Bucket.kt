/*
 * Describes a media bucket by id, display name and item count, and lets it travel in a Parcel;
 * identity rests on the id alone, so two buckets with the same id but different names compare and
 * hash as equal.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

data class Bucket(
        var id: Int = 0,
        var name: String? = null,
        var mediaCount: Int = 0
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return this === other || other is Bucket && id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(mediaCount)
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: id, name, then count.
     */
    class BucketCreator : Parcelable.Creator<Bucket> {
        override fun createFromParcel(source: Parcel): Bucket {
            return Bucket(source.readInt(), source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<Bucket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BucketCreator()
    }
}
