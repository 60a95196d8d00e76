/*
 * On any change, makes the mini player leave its room, passing false; the observed value itself is
 * ignored.
 */
package app.main.tab

import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.main.MainTabActivity

class RoomLeaveObserver<T>(private val activity: MainTabActivity) : Observer<T> {
    override fun onChanged(aBoolean: T) {
        activity.miniPlayerFragment?.leaveRoom(false)
    }
}
