package app.profile.displayname

import android.text.Editable
import android.text.TextWatcher
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

// 설명: DisplayNameInputActivity 에서 표시 이름 입력이 변경될 때 글자 수를 변경하고, 공백을 제외한 입력이 있을 때만 제출 버튼을 활성화하는 Counter
class DisplayNameCounter(val activity: DisplayNameInputActivity, val label: String?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Counts raw characters, including spaces.
        val currentLength = if (s != null) s.length else 0

        activity.run {
            updateCountText(currentLength)

            // Submit stays disabled when the text is null or the transformed text has no
            // characters.
            binding.saveButton.isEnabled = s?.let { it.trim().toString().length >= 1 } == true
        }

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
