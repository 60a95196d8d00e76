package splash.ui

import android.graphics.drawable.AnimationDrawable
import app.browser.base.FrameAnimation
import com.kakao.mmoa.ui.splash.SplashActivity

/**
 * 스플래시 화면의 사용자 정의 화면 animation 완료를 감지하는 클래스
 */
class AnimationDrawableCallback(drawable: AnimationDrawable?, private val activity: SplashActivity) : FrameAnimation(drawable) {
    override fun onStarted() {
        // no op
    }

    /**
     * Marks ANIMATION done. The cast throws if the activity's viewModel is not a SplashViewModel.
     */
    override fun onFinished() {
        (activity.viewModel as SplashViewModel).markProcessDone(SplashViewModel.Process.ANIMATION)
    }
}
