package app.profile.displayname

import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

/**
 * DisplayNameLengthLimiter 에서 툴팁을 사용자에게 보여준 이후에 일정 시간 후에 해당 DisplayNameInputActivity 의 툴팁 표시 상태 플래그를 원복시키는 Task
 */
class DisplayNameTooltipResetTask(private val activity: DisplayNameInputActivity) : Runnable {

    /**
     * Runs 3000 ms after the tooltip; clearing signUp lets the next over-length input show it
     * again.
     */
    override fun run() {
        activity.run {
            signUp = false
        }
    }
}
