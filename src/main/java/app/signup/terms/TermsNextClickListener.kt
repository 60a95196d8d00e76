/*
 * Finishes the terms step: on click it saves the teen, event and channel checkbox states as the
 * agreements preference, then opens ProfileImageActivity with the sign_up extra and the detail
 * transition.
 */
package app.signup.terms

import android.content.Intent
import android.view.View
import app.preferences.SettingsPreference
import app.sticker.download.Navigator
import com.kakao.mmoa.data.model.AgreementsModel
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity
import com.kakao.mmoa.ui.signup.terms.TermsAgreementActivity

class TermsNextClickListener(private val termsActivity: TermsAgreementActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // The arguments are positional, so their order must match AgreementsModel's parameters.
        SettingsPreference.getInstance().agreements = AgreementsModel(
            termsActivity.binding.cbTeen.isChecked,
            termsActivity.binding.cbEvent.isChecked,
            termsActivity.binding.cbChannel.isChecked
        )

        Navigator(termsActivity, null).apply {
            setTransition(Navigator.TransitionType.DETAIL)
            startActivity(Intent(context, ProfileImageActivity::class.java).putExtra("sign_up", true))
        }
    }
}
