/*
 * Keeps the check-all box in step: after any click, cbAll becomes checked only when every box in
 * allCheckBoxes is checked, and also when the list is empty.
 */
package app.signup.terms

import android.view.View
import com.kakao.mmoa.ui.signup.terms.TermsAgreementActivity

class CheckAllSyncClickListener(private val termsActivity: TermsAgreementActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        termsActivity.binding.apply {
            cbAll.isChecked = termsActivity.allCheckBoxes.none { !it.isChecked }
        }
    }
}
