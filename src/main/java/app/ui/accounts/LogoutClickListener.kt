/*
 * On click, asks for logout confirmation with a titled alert. The alert carries the logout message
 * and the logout OK label, and receives VoiceChatStopTask.disconnectTask and
 * VoiceChatStopTask.noopTask as its actions.
 */
package app.ui.accounts

import android.view.View
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity
import unnamed.VoiceChatStopTask

class LogoutClickListener(private val activity: AccountsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            LoadingDialog.alerts.showTitledAlert(
                this,
                0,
                getString(R.string.dialog_message_logout),
                VoiceChatStopTask.disconnectTask,
                VoiceChatStopTask.noopTask,
                R.string.dialog_btn_logout_ok,
                0
            )
        }
    }
}
