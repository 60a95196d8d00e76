package app.profile.displayname

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.browser.base.TooltipFactory
import app.platform.PlatformCompat
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

/**
 * DisplayNameInputActivity 에서 표시 이름 입력이 변경되었을 때 20 자 초과 입력되지 않도록 하는 리스너
 */
class DisplayNameLengthLimiter(
    private val editText: EditText,
    private val activity: DisplayNameInputActivity,
    @Suppress("UNUSED_PARAMETER") label: String?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

        // 20자를 초과한 경우, 20자로 자르고, edit text 을 갱신하고 커서를 마지막으로 이동
        // 툴팁을 띄우고 (단, 이미 툴팁을 띄운 상태에서는 다시 띄우지 않도록)
        s?.let {
            if (s.length > 20) {
                // setText calls afterTextChanged again, but the text is now 20 characters, so the
                // check fails and the recursion stops there.
                editText.setText(
                    s.toString().substring(0, 20)
                )

                // 잘린 텍스트의 끝으로 커서 이동
                editText.setSelection(
                    editText.length()
                )

                // signUp acts as a tooltip-shown flag here; while it is true, further overflows
                // are trimmed without a tooltip.
                if (!activity.signUp) {
                    activity.run {
                        TooltipFactory.run {
                            val tooltipBuilder = buildTooltip(
                                activity,
                                binding.separator,
                                e1.a.a.a.a.e.BOTTOM,
                                getString(R.string.tooltip_display_name_too_long),
                                // 닫기 정책과 3초 표시 시간을 설정
                                3000L,
                                true
                            )
                            tooltipBuilder.a()
                            tooltipBuilder.n = null

                            showTooltip(activity, tooltipBuilder)
                        }

                        // Set after showing; the reset task clears it after 3000 ms, matching the
                        // tooltip duration, so a later overflow can show it again.
                        signUp = true

                        android.os.Handler().postDelayed(
                            DisplayNameTooltipResetTask(this),
                            3000L
                        )
                    }
                }

                PlatformCompat.getInstance().setDelayMillis(100L)
            }
        }
    }
}
