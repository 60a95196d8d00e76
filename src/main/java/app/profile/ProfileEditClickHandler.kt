package app.profile

import android.view.View
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel

/**
 * 프로필 편집 진입 조건을 확인하는 클릭 핸들러다.
 */
internal class ProfileEditClickHandler(
    private val controller: ProfileView,
    private val profile: ProfileModel,
    private val onEdit: (View) -> Unit
) : Function1<View, Unit> {

    /** 클릭 시 조건을 검사한다. */
    override fun invoke(view: View) {
        // Other users' profiles always reach onEdit, whatever their status.
        if (!profile.me) {
            onEdit(view)
            return
        }
        // 상태의 순서값으로 분기하며, 세 번째 상태에서는 편집 대신 안내 다이얼로그를 띄운다.
        when (profile.status.ordinal) {
            0 -> onEdit(view)
            1 -> onEdit(view)
            // Ordinals above 2 do nothing, and reordering the enum constants changes which branch
            // runs.
            2 -> controller.showTempDisabledDialog(R.string.dialog_msg_temp_deiabled_edit)
        }
    }
}
