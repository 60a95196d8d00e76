/*
 * Turns each chat-room payload that LiveData delivers into feedback on the owning fragment.
 * Default and error messages appear as snackbars, and alert messages appear as a blocking dialog.
 * Payloads with no text or no display type show nothing.
 */
package app.voicechat.room

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomPubNubResponse
import app.browser.base.SnackbarManager
import app.ui.common.RunnableClickListener
import app.shared.core.base.logging.Logger

class PubNubMessageObserver<T>(val handler: VoiceChatRoomFragment) : Observer<T> {

    override fun onChanged(t: T) {
        (t as ChatRoomPubNubResponse.PayLoad).run {
            // A missing message or null text ends handling before the display type is looked at.
            message?.getText()?.let { message ->
                when (displayType) {
                    ChatRoomPubNubResponse.DisplayType.DEFAULT -> { // only show snackbar
                        // The icon flag only chooses the snackbar style.
                        val snackType = if (hasIcon) SnackbarManager.SnackbarType.CHATROOM else SnackbarManager.SnackbarType.DEFAULT
                        SnackbarManager.show(message, type = snackType)
                    }
                    ChatRoomPubNubResponse.DisplayType.ERROR -> { // only show snackbar
                        SnackbarManager.show(message, type = SnackbarManager.SnackbarType.ERROR)
                    }
                    ChatRoomPubNubResponse.DisplayType.ALERT -> { // show alert dialog
                        // requireContext throws if the fragment is no longer attached when the
                        // payload arrives.
                        val context: Context = handler.requireContext()
                        val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog).apply {
                            // The dialog can't be cancelled, so it closes only through its OK
                            // button.
                            setCancelable(false)
                            val title: CharSequence? = null
                            if (!TextUtils.isEmpty(title)) {
                                setTitle(title)
                            }
                            setMessage(message)
                            setPositiveButton(android.R.string.ok, RunnableClickListener(null))
                        }

                        // A failure while showing the dialog is printed and logged but not
                        // rethrown, so later payloads are still handled.
                        try {
                            builder.create().show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.logException(e)
                        }
                    }
                    null -> {}
                }
            }
        }
    }
}
