/*
 * Opens the system app-details settings screen; the package: uri built from the activity's package
 * name selects which app's page is shown.
 */
package app.profile.image

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.kakao.mmoa.ui.profile.image.ProfileImageActivity

class OpenAppSettingsAction(private val activity: ProfileImageActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
