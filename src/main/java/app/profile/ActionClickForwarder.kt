package app.profile

import android.view.View

/**
 * 액션 바 버튼 클릭을 프로필 수신자에 위임하는 리스너다.
 */
internal class ActionClickForwarder(
    private val presenter: ProfileView
) : View.OnClickListener {

    /** 클릭 시 설정 동작을 위임한다. */
    override fun onClick(view: View) {
        // The clicked view is ignored; every click reaches onSettingsClick.
        presenter.listener.onSettingsClick()
    }
}
