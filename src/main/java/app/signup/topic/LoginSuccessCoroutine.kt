/*
 * Dismisses the activity's loading dialog after login succeeds, nothing more.
 */
package app.signup.topic

import com.kakao.mmoa.ui.signup.topic.SignUpTopicActivity

internal fun loginSuccess(activity: SignUpTopicActivity) {
    activity.loadingDialog.dismiss()
}
