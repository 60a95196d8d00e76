/*
 * Shows or hides the account row of AccountsActivity from an optional title. The account text, its
 * heading and the divider always change visibility together. The text comes from the title or from
 * a fallback resource.
 */
package app.ui.accounts

import android.view.View
import androidx.lifecycle.Observer
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.settings.accounts.AccountsActivity

class AccountTitleObserver(private val activity: AccountsActivity) : Observer<String?>{
    override fun onChanged(title: String?) {
        with(activity) {
            val accountView = binding.tvMyAccount

            when {
                // A null title means there is no account to show, so all three views are set to
                // GONE and take no layout space.
                title == null -> {
                    accountView.visibility = View.GONE
                    binding.tvTitleMyAccount.visibility = View.GONE
                    binding.llDivider.visibility = View.GONE
                }
                // An empty string still shows the row, but puts the phone-number account message
                // in place of the blank text.
                title.isEmpty() -> {
                    accountView.visibility = View.VISIBLE
                    binding.tvTitleMyAccount.visibility = View.VISIBLE
                    binding.llDivider.visibility = View.VISIBLE
                    accountView.setText(R.string.msg_phone_number_account)
                }
                else -> {
                    accountView.visibility = View.VISIBLE
                    binding.tvTitleMyAccount.visibility = View.VISIBLE
                    binding.llDivider.visibility = View.VISIBLE
                    accountView.text = title
                }
            }
        }
    }
}
