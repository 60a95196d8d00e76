/*
 * Passes a row tap to the adapter's listener with the model and the bound message text, read at
 * tap time.
 */
package app.notification2

import android.view.View
import com.kakao.mmoa.data.model.NotificationModel

class MessageClickListener(
    private val adapter: NotificationAdapter,
    val holder: NotificationAdapter.ViewHolder,
    val model: NotificationModel,
    val message: StringBuilder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onMessageClick(model, message.toString())
    }
}
