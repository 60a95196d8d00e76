/*
 * Keeps the bio length hint in step with the text, but only from the edit after the first one. The
 * first edit attaches a second watcher, and that watcher rewrites the hint with the current length
 * out of 2500.
 */
package app.profile.bio

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.kakao.mmoa.ui.profile.bio.BioInputActivity

// 설명: BioInputActivity 에서 바이오 입력이 변경될 때 글자 수를 변경해주는 Counter
class BioTextCounter(val editText: EditText, val activity: BioInputActivity, val label: String?) : TextWatcher {

    private var counterAttached = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

        // The flag ensures the inner watcher is attached once; without it, every edit would add
        // another watcher.
        if (counterAttached) return
        counterAttached = true
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                activity.run {
                    // A null sequence shows 0. For example, 12 characters shows "12 / 2500".
                    binding.hintText.text = "${s?.length ?: 0} / 2500"
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
}
