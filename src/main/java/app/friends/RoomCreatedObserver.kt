/*
 * Reacts to a newly created room by ending the fragment's loading state and announcing the room.
 */
package app.friends

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.RoomModel
import app.event.RoomEvent
import app.tracking.PageFrom
import de.greenrobot.event.EventBus

class RoomCreatedObserver(private val fragment: FriendsListFragment) : Observer<RoomModel> {

    override fun onChanged(room: RoomModel) {
        fragment.hideLoading()
        // The room sid is null here because the created RoomModel itself is sent, with CREATE
        // status and the friends page as source.
        EventBus.getDefault().post(RoomEvent(room, null, RoomEvent.RoomStatus.CREATE, PageFrom.FRIENDS_ACTIVITY))
    }
}
