package app.activityresult.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the given intent as is and hands back the result intent unchanged.
 */
class IntentPassthroughContract : ActivityResultContract<Intent, Intent?>() {
	override fun createIntent(context: Context, intent: Intent): Intent {
		return intent
	}

	/**
	 * The result code is ignored, so a cancelled launch still returns its intent, if any.
	 */
	override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
		return intent
	}
}
