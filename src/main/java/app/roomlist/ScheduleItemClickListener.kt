/*
 * Click handler for one schedule item; it reaches the owning adapter through the holder and passes
 * the item to that adapter's listener.
 */
package app.roomlist

import android.view.View
import com.kakao.mmoa.data.model.RoomModel

class ScheduleItemClickListener(
    private val holder: ScheduleAdapter.ScheduleViewHolder, item: RoomModel
): View.OnClickListener {
    private val item: RoomModel
    init {
        this.item = item
    }
    override fun onClick(view: View?) {
        holder.adapter.listener.onItemClick(item)
    }
}
