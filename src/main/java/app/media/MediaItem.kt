/*
 * Holds one gallery entry's metadata and moves it through a Parcel. Equality and hashing rest on
 * getDisplayPath, which prefers videoPath for video MIME types, so two items showing the same path
 * are equal whatever their ids. writeToParcel and MediaItemCreator must list the fields in the
 * same order, with the optional Bucket written inline behind a 1/0 flag.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateFormat

import java.util.regex.Pattern

data class MediaItem(
        var mediaPath: String? = null,
        var id: Long = 0,
        var orientation: Int = 0,
        var durationMillis: Long = 0,
        var thumbnailPath: String? = null,
        var broken: Boolean = false,
        var bucket: Bucket? = null,
        var dateTaken: Long = 0,
        var mimeType: String? = null,
        var size: Long = 0,
        var preprocessed: String? = null,
        var fromVideoCam: Boolean = false,
        var title: String? = null,
        var width: Int = 0,
        var height: Int = 0,
        var videoPath: String? = null
) : Parcelable {
    /**
     * Matches the whole MIME type against video/.*, so "video/mp4" with a non-empty videoPath
     * returns videoPath, while "image/jpeg", a null MIME type or an empty videoPath falls back to
     * mediaPath.
     */
    fun getDisplayPath(): String? {
        return if (mimeType != null && Pattern.compile("video/.*").matcher(mimeType).matches() && !TextUtils.isEmpty(videoPath)) {
            videoPath
        } else mediaPath
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is MediaItem && getDisplayPath() == other.getDisplayPath()
    }

    /**
     * Kept consistent with equals by hashing the same display path; a null path hashes to 0.
     */
    override fun hashCode(): Int {
        return getDisplayPath()?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Formats dateTaken with hour 1-24 (kk) and minutes; title, width, height, videoPath and
        // bucket are left out of the text.
        return "MediaItem{" +
                "mediaPath='" + mediaPath + '\''.toString() +
                ", id=" + id +
                ", orientation=" + orientation +
                ", durationMillis=" + durationMillis +
                ", thumbnailPath='" + thumbnailPath + '\''.toString() +
                ", broken=" + broken +
                ", dateTaken=" + DateFormat.format("yyyy-MM-dd kk:mm", dateTaken) +
                ", mimeType='" + mimeType + '\''.toString() +
                ", size=" + size +
                ", preprocessed='" + preprocessed + '\''.toString() +
                ", isFromVideoCam=" + fromVideoCam +
                '}'.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaPath)
        dest.writeLong(id)
        dest.writeInt(orientation)
        dest.writeLong(durationMillis)
        dest.writeString(thumbnailPath)
        // Booleans are written as ints, 1 for true and 0 for false, and read back as nonzero.
        dest.writeInt(if (broken) 1 else 0)
        // The flag tells the reader whether Bucket fields follow; the bucket's own fields are
        // written in place rather than as a separate Parcelable.
        if (bucket != null) {
            dest.writeInt(1)
            bucket!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(dateTaken)
        dest.writeString(mimeType)
        dest.writeLong(size)
        dest.writeString(preprocessed)
        dest.writeInt(if (fromVideoCam) 1 else 0)
        dest.writeString(title)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(videoPath)
    }

    class MediaItemCreator : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(source: Parcel): MediaItem {
            // Arguments follow the constructor's parameter order, which matches the write order;
            // the bucket flag is read before Bucket.CREATOR consumes its three fields.
            return MediaItem(source.readString(), source.readLong(), source.readInt(), source.readLong(),
                    source.readString(), source.readInt() != 0,
                    if (source.readInt() != 0) Bucket.CREATOR.createFromParcel(source) else null,
                    source.readLong(), source.readString(), source.readLong(), source.readString(),
                    source.readInt() != 0, source.readString(), source.readInt(), source.readInt(),
                    source.readString())
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MediaItemCreator()
    }
}
