/*
 * Enables the agree button only while every box in optionalCheckBoxes is checked, recomputed on
 * any change; an empty list leaves the button enabled.
 */
package app.signup.terms

import android.widget.CompoundButton
import com.kakao.mmoa.ui.signup.terms.TermsAgreementActivity

class AgreeButtonStateListener(private val termsActivity: TermsAgreementActivity): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val list = termsActivity.optionalCheckBoxes.filter { !it.isChecked }
        termsActivity.binding.btnAgree.isEnabled = list.isEmpty()
    }
}
