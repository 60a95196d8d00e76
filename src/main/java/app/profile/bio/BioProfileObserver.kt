package app.profile.bio

import androidx.lifecycle.Observer
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.bio.BioInputActivity

// 설명: BioInputActivity 에서 프로필을 갱신한 결과를 통지받아, 그에 따라 사용자에게 화면 갱신을 통지하는 Observer
class BioProfileObserver<T>(val activity: BioInputActivity) : Observer<T> {

    /**
     * Loading is always dismissed; the screen finishes only when a profile arrives, so a null
     * result keeps it open.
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
