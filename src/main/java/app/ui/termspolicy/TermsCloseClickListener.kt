/*
 * Finishes the terms and policy activity when the bound view is clicked.
 */
package app.ui.termspolicy

import android.view.View
import com.kakao.mmoa.ui.settings.termspolicy.TermsPolicyActivity

class TermsCloseClickListener(private val activity: TermsPolicyActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
