/*
 * Passes a tap on a row's profile icon to the adapter's listener; with no listener, nothing
 * happens.
 */
package app.notification2

import android.view.View
import com.kakao.mmoa.data.model.NotificationModel

class ProfileClickListener(
    private val adapter: NotificationAdapter,
    val holder: NotificationAdapter.ViewHolder,
    val model: NotificationModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onProfileClick(model)
    }
}
