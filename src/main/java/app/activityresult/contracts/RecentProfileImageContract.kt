/*
 * Opens the recent profile image screen with the MODAL transition and returns the picked image's
 * URL string. The Boolean input is passed on unchanged as the EXTRA_UPLOAD_INCLUDE extra.
 */
package app.activityresult.contracts

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.sticker.download.Navigator
import com.kakao.mmoa.ui.profile.image.recent.RecentProfileImageActivity

class RecentProfileImageContract : ActivityResultContract<Boolean, String?>() {
	override fun createIntent(context: Context, uploadInclude: Boolean): Intent {
		val navigator = Navigator(context, null)
		navigator.setTransition(Navigator.TransitionType.MODAL)

		val intent = Intent(context, RecentProfileImageActivity::class.java)
			.putExtra("EXTRA_UPLOAD_INCLUDE", uploadInclude)
		navigator.prepareIntent(intent)
		return intent
	}

	override fun parseResult(resultCode: Int, intent: Intent?): String? {
		// Null on a code other than RESULT_OK, on a missing intent, or when the url extra is
		// absent.
		return if (resultCode != RESULT_OK || intent == null) null else intent.getStringExtra("url")
	}
}
