/*
 * Forwards a tap on a highlighted user's profile to the holder's ScheduleActionListener through
 * onUserClick.
 */
package app.schedule.list

import android.view.View
import com.kakao.mmoa.data.model.RoomModel

class UserClickListener(private val holder: ScheduleListAdapter.RoomViewHolder, private val users: RoomModel.ChatRoomUsers) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onUserClick(users)
    }
}
