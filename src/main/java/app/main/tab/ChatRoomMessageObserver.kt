/*
 * Shows a chat room payload to the user as either a snackbar or a blocking dialog, depending on
 * its display type. The observed value is cast to ChatRoomPubNubResponse.PayLoad, so any other
 * type throws ClassCastException. Payloads that lack message text or a display type are dropped
 * silently.
 */
package app.main.tab

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomPubNubResponse
import com.kakao.mmoa.ui.main.MainTabActivity
import app.browser.base.SnackbarManager
import app.shared.core.base.logging.Logger
import app.ui.common.RunnableClickListener

class ChatRoomMessageObserver<T>(private val activity: MainTabActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val payLoad = t as ChatRoomPubNubResponse.PayLoad
        val message = payLoad.message
        val text = message?.getText()
        val displayType = payLoad.displayType
        if (text == null || displayType == null) return
        when(displayType) {
            ChatRoomPubNubResponse.DisplayType.DEFAULT -> {
                // A DEFAULT payload becomes a CHATROOM snackbar only when hasIcon is set.
                var type = SnackbarManager.SnackbarType.DEFAULT
                if (payLoad.hasIcon){
                    type = SnackbarManager.SnackbarType.CHATROOM
                }
                SnackbarManager.show(text, type = type)
            }
            ChatRoomPubNubResponse.DisplayType.ERROR -> {
                SnackbarManager.show(text, type = SnackbarManager.SnackbarType.ERROR)
            }
            ChatRoomPubNubResponse.DisplayType.ALERT -> {
                val builder = MaterialAlertDialogBuilder(activity, R.style.MmoaAlertDialog)
                // The dialog cannot be cancelled, so it only closes through its OK button.
                builder.setCancelable(false)

                if (!TextUtils.isEmpty(null)) {
                    builder.setTitle(null)
                }

                builder.setMessage(text)
                builder.setPositiveButton(android.R.string.ok, RunnableClickListener(null))

                // Showing a dialog can throw, for example when the activity's window is no longer
                // valid. The error is printed and logged, and the alert is dropped instead of
                // crashing the observer.
                try {
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logException(e)
                }

            }
            else -> {}
        }
    }
}
