/*
 * Dismisses the activity's loading dialog when login fails, nothing more.
 */
package app.signup.topic

import com.kakao.mmoa.ui.signup.topic.SignUpTopicActivity

internal fun loginFail(activity: SignUpTopicActivity) {
    activity.loadingDialog.dismiss()
}
