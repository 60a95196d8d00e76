/*
 * Opens the open-profile input screen for a user name and returns the result intent only when the
 * screen finished with RESULT_OK. The intent from OpenProfileInputActivity.createIntent goes
 * through prepareIntent on a Navigator set to MODAL before it is returned.
 */
package app.activityresult.contracts

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity

class OpenProfileInputContract : ActivityResultContract<String?, Intent?>() {
	override fun createIntent(context: Context, userName: String?): Intent {
		val navigator = Navigator(context, null)
		navigator.setTransition(Navigator.TransitionType.MODAL)

		val intent = OpenProfileInputActivity.createIntent(context, userName)
		navigator.prepareIntent(intent)
		return intent
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
		// Any other code, a cancel for instance, gives null even when an intent came back.
		return if (resultCode != RESULT_OK) null else intent
	}
}
