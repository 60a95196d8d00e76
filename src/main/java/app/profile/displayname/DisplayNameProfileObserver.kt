package app.profile.displayname

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

// 설명: DisplayNameInputActivity 에서 표시 이름을 갱신한 결과를 통지받아, 그에 따라 사용자에게 화면 갱신을 통지하는 Observer
class DisplayNameProfileObserver<T>(val activity: DisplayNameInputActivity) : Observer<T> {

    /**
     * Loading is always dismissed; only a non-null profile finishes the screen, so a null result
     * leaves the input open for another try.
     */
    override fun onChanged(result: T) {
        @Suppress("UNCHECKED_CAST")
        val model = result as ProfileModel?

        activity.run {
            onDismiss()

            model?.let {
                finish()
            }
        }
    }
}
