/*
 * Forwards a click on the attached view to the activity's onBackPressed.
 */
package app.follow

import android.view.View

class BackClickListener(private val activity: FollowActivity) : View.OnClickListener {

	override fun onClick(view: View) {
		activity.onBackPressed()
	}
}
