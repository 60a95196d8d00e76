/*
 * When the observed model is a RoomModel with both a room sid and an RTC channel token, opens that
 * room in the activity's mini player; null or incomplete models are ignored.
 */
package app.main.tab

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.main.MainTabActivity

class ProfileView<T>(private val activity: MainTabActivity) : Observer<T> {
    override fun onChanged(model: T) {
        val roomModel = model as RoomModel?
        if (roomModel != null && roomModel.roomSid != null
            && roomModel.rtcChannelToken != null) {
            activity.showRoomInMiniPlayer(roomModel)
        }
    }
}
