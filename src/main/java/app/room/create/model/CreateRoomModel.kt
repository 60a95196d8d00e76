/*
 * A Parcelable holder for a room title and its topic list, written and read by hand: writeToParcel
 * writes the title, then the topic count, then each topic, and CREATOR reads them back in that
 * same order.
 */
package app.room.create.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.mmoa.data.model.TopicModel

data class CreateRoomModel(
    val title: String?,
    var topicList: ArrayList<TopicModel>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(topicList.size)
        topicList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateRoomModel> {
            override fun createFromParcel(parcel: Parcel): CreateRoomModel {
                val title = parcel.readString()
                val cnt = parcel.readInt()
                val list = ArrayList<TopicModel>(cnt)
                // Reads exactly cnt topics, so a count of 2 consumes two TopicModel blocks;
                // TopicModel's writer and CREATOR must handle the same fields.
                repeat(cnt) {
                    list.add(TopicModel.CREATOR.createFromParcel(parcel))
                }
                return CreateRoomModel(title, list)
            }

            override fun newArray(size: Int): Array<CreateRoomModel?> = arrayOfNulls(size)
        }
    }
}
