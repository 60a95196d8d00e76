/*
 * Opens QuitServiceActivity from the accounts activity with a modal transition. The transition
 * type is set on the Navigator before startActivity so that it applies to this launch.
 */
package app.ui.accounts

import android.view.View
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity
import com.kakao.mmoa.ui.settings.quit.QuitServiceActivity

class QuitClickListener(private val activity: AccountsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            val navigator = Navigator(this, null)
            navigator.transition = Navigator.TransitionType.MODAL
            navigator.startActivity<QuitServiceActivity>()
        }
    }
}
