/*
 * Copies the given checkbox's state to every box in allCheckBoxes on click, so one master box
 * checks or clears them all.
 */
package app.signup.terms

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.kakao.mmoa.ui.signup.terms.TermsAgreementActivity

class SelectAllClickListener(private val checkBox: AppCompatCheckBox,
                             private val termsActivity: TermsAgreementActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Read once before the loop, so the same value is applied to every box.
        val isChecked = checkBox.isChecked
        termsActivity.allCheckBoxes.forEach {
            it.isChecked = isChecked
        }
    }

}
