/*
 * Forwards any click to the ProfileView listener's onRetry. With ProfileFragment as the listener,
 * that calls loadProfile.
 */
package app.profile

import android.view.View

/**
 * 프로필 조회 재시도
 */
internal class ProfileLayoutClickListener(private val profileLayout: ProfileView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        profileLayout.listener.onRetry()
    }
}
