/*
 * On click, opens the FenraRio screen for the view model's current profileSid. If ProfileView has
 * a callback, it goes through that callback; otherwise a Navigator on the view's context opens it
 * directly.
 */
package app.profile

import android.view.View
import app.sticker.download.Navigator

internal class ProfileOpenClickListener(private val profileLayout: ProfileView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val sid = profileLayout.viewModel.profileSid
        val listener = profileLayout.callback
        if (listener != null) {
            listener.onChatOpened(sid)
        } else {
            Navigator(profileLayout.context).openFenraRio(sid)
        }
    }
}
