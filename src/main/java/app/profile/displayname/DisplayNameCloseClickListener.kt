package app.profile.displayname

import android.view.View
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

// 설명: 클릭 시 DisplayNameInputActivity 를 종료하는 리스너
class DisplayNameCloseClickListener(val activity: DisplayNameInputActivity) : View.OnClickListener {
    /**
     * Closes without saving, so any typed name is discarded.
     */
    override fun onClick(v: View?) {
        activity.run {
            finish()
        }
    }
}
