package app.profile.displayname

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

/**
 * DisplayNameInputActivity 에서 키보드 완료 버튼 터치 시 표시 이름 저장을 처리시키는 리스너
 */
class DisplayNameEditorActionListener(
    private val activity: DisplayNameInputActivity,
    @Suppress("UNUSED_PARAMETER") label: String?
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only Done saves and consumes the event; returning false for other actions keeps the
        // default keyboard handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // Save profile name
                DisplayNameInputActivity.saveDisplayName(activity)
                true
            }

            else -> false
        }

    }
}
