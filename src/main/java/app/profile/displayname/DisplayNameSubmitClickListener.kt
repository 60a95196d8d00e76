/*
 * Routes a tap on this view to the shared saveDisplayName routine, whichever view was clicked.
 */
package app.profile.displayname

import android.view.View
import com.kakao.mmoa.ui.profile.displayname.DisplayNameInputActivity

class DisplayNameSubmitClickListener(
        private val activity: DisplayNameInputActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        DisplayNameInputActivity.saveDisplayName(activity)
    }
}
