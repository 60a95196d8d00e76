/*
 * Opens a terms page when a link view is clicked, using the view's tag as the terms key; views
 * without a String tag do nothing.
 */
package app.signup.terms

import android.view.View
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.signup.terms.TermsAgreementActivity

class TermsLinkClickListener(private val termsActivity: TermsAgreementActivity): View.OnClickListener {
    override fun onClick(v: View) {
        (v.tag as? String)?.let {
            Navigator(termsActivity, null).openTerms(it, true)
        }
    }
}
