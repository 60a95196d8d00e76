/*
 * Closes the held accounts activity when the attached view is clicked.
 */
package app.ui.accounts

import android.view.View
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity

class FinishClickListener(private val activity: AccountsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
