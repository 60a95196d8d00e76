/*
 * Starts the system picker for images in external media storage and returns the chosen item's URI.
 * It takes no input, and the result is null on any code other than RESULT_OK or when no intent
 * came back.
 */
package app.activityresult.contracts

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickImageContract : ActivityResultContract<Unit, Uri?>() {
	override fun createIntent(context: Context, unused: Unit): Intent {
		return Intent(Intent.ACTION_PICK)
			.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
		return if (resultCode != RESULT_OK || intent == null) null else intent.data
	}
}
