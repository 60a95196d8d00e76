/*
 * Opens the website input screen for a profile sid, which may be null, and returns the result
 * intent only on RESULT_OK. The intent built by WebsiteInputActivity.createIntent is first passed
 * to prepareIntent on a Navigator set to MODAL, as in the other modal contracts.
 */
package app.activityresult.contracts

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.profile.website.WebsiteInputActivity

class WebsiteInputContract : ActivityResultContract<String?, Intent?>() {
	override fun createIntent(context: Context, profileSid: String?): Intent {
		val navigator = Navigator(context, null)
		navigator.setTransition(Navigator.TransitionType.MODAL)

		val intent = WebsiteInputActivity.createIntent(context, profileSid)
		navigator.prepareIntent(intent)
		return intent
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
		return if (resultCode != RESULT_OK) null else intent
	}
}
