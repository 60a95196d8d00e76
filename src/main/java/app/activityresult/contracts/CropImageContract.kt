/*
 * Launches the crop screen for a CropState and returns the cropped MediaItem. The state itself is
 * handed to Transporter.store, and only the key that call returns travels in the intent.
 */
package app.activityresult.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.crop.listeners.CropState
import app.media.MediaItem
import app.sticker.download.Transporter
import com.kakao.mmoa.ui.profile.image.crop.ImageCropActivity

class CropImageContract : ActivityResultContract<CropState, MediaItem?>() {
	override fun createIntent(context: Context, cropState: CropState): Intent {
		val key = Transporter.store(cropState)
		return Intent(context, ImageCropActivity::class.java)
			.putExtra("transporter_key", key)
			.putExtra("EXTRA_SQUARE_MODE", true)
			.putExtra("EXTRA_DO_CROP", true)
	}

	override fun parseResult(resultCode: Int, intent: Intent?): MediaItem? {
		// The result code is not checked here; the result is null when the intent or the extra is
		// missing.
		return intent?.getParcelableExtra("KEY_CROPPED_ITEM")
	}
}
