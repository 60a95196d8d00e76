/*
 * Passes every change of the connection flag to AccountsActivity.showConnectionToast for the held
 * activity.
 */
package app.ui.accounts

import androidx.lifecycle.Observer
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity

class ConnectStateObserver(private val activity: AccountsActivity) : Observer<Boolean>{
    override fun onChanged(connect: Boolean) {
        AccountsActivity.showConnectionToast(activity, connect)
    }
}
