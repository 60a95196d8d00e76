/*
 * Handles a tap on one of the activity's frequency images. It marks only the tapped image as
 * selected, clears every other image, and writes the matching frequency into the view model for a
 * later update.
 */
package settings.alarmfreq

import android.view.View
import android.widget.ImageView
import com.kakao.mmoa.data.model.SettingsModel
import com.kakao.mmoa.ui.settings.alarm.AlarmFreqActivity

class FrequencyClickListener(private val activity: AlarmFreqActivity, private val imageView: ImageView) : View.OnClickListener {
  override fun onClick(v: View) {
    for (i in activity.imageViews) {
      val clicked = i == imageView
      i.isSelected = clicked
      if (clicked) {
        // The avatar image maps to HIGH, the icon image to MID and the badge image to LOW. Any
        // other image in the list falls back to MID.
        val freq =
          when (i) {
            activity.binding.avatarImage -> SettingsModel.Frequency.HIGH
            activity.binding.iconImage -> SettingsModel.Frequency.MID
            activity.binding.badgeImage -> SettingsModel.Frequency.LOW
            else -> SettingsModel.Frequency.MID
          }
        (activity.viewModel as AlarmFreqViewModel).freq = freq
      }
    }
  }
}
