/*
 * Ends the screen once profileData delivers a profile, handing its open profile link back to the
 * caller as an OK result.
 */
package app.profile.openprofileinput

import androidx.lifecycle.Observer
import android.app.Activity
import android.content.Intent
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity

class ProfileResultObserver<T>(val activity: OpenProfileInputActivity) : Observer<ProfileModel?> {

    override fun onChanged(profileModel: ProfileModel?) {
        // onDismiss also runs for null, and then the screen stays open with no result set.
        this.activity.onDismiss()
        if (profileModel != null) {
            // The caller reads the link from the "url" extra.
            this.activity.setResult(Activity.RESULT_OK, Intent().putExtra("url", profileModel.openProfileLinkUrl))
            this.activity.finish()
        }
    }
}
