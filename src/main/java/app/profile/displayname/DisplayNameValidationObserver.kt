/*
 * Handles the server's answer on whether a display name is available. It always calls onDismiss
 * first. If the name is rejected, it shows the first reason as an error snackbar. If the name is
 * available, it either sends the name update or, once isNameValidated is set, opens the username
 * step with the trimmed name and the incoming image URL.
 */
package app.profile.displayname

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.browser.base.SnackbarManager
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.ValidDisplayNameModel
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity
import kotlinx.coroutines.launch

// 설명: DisplayNameInputActivity 에서 표시 이름 사용 가능 여부 검증 결과를 통지받아 처리하는 Observer
class DisplayNameValidationObserver<T>(val activity: DisplayNameInputActivity) : Observer<T> {

    override fun onChanged(result: T) {

        @Suppress("UNCHECKED_CAST")
        result.let { model ->
            val validResult = model as ValidDisplayNameModel

            activity.run {
                onDismiss()

                var validServerResult = false

                if (validResult.available) {
                    validServerResult = true
                } else {
                    // Only the first reason is shown, and only when the list is non-empty and that
                    // entry's message is non-null. Otherwise a rejection is silent apart from
                    // onDismiss.
                    validResult.reason?.let {
                        if (it.isNotEmpty()) {
                            it[0]?.message?.let { message ->
                                SnackbarManager.show(
                                    message,
                                    type = SnackbarManager.SnackbarType.ERROR
                                )
                            }
                        }
                    }
                }

                if (validServerResult) {
                    // While isNameValidated is false, an available name triggers the update
                    // request, with loading shown again after the onDismiss call above.
                    if (!viewModel.isNameValidated) {
                        showLoading()
                        viewModel.viewModelScope.launch { UpdateDisplayNameLambda(viewModel).updateDisplayName() }
                    } else {
                        // 검증된 이름을 가지고 username 입력 단계로 이동
                        val displayName = viewModel.trimedName

                        // image_url is forwarded as received, so a missing extra passes null to
                        // the username screen.
                        val imageUrl = intent.getStringExtra("image_url")

                        Navigator(activity, null).run {
                            setTransition(Navigator.TransitionType.DETAIL)

                            val intent = Intent(
                                context,
                                UserNameInputActivity::class.java
                            ).putExtra("image_url", imageUrl)
                                    .putExtra("display_name", displayName)

                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

}
