/*
 * Reacts to a quit result by showing a success dialog whose OK button runs NoOpRunnable, which
 * leads to the splash screen.
 */
package settings.quit

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.ui.common.RunnableClickListener
import app.shared.core.base.logging.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.settings.quit.QuitServiceActivity

class QuitResultObserver(private val activity: QuitServiceActivity) : Observer<Boolean> {

  /**
   * The dialog is shown for any emitted value, whether true or false.
   */
  override fun onChanged(value: Boolean) {
    val context: Context = activity
    val successMessage: String = context.getString(R.string.dialog_message_quit_success)
    val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
    // Because the dialog cannot be cancelled, the user can only leave it through OK, which
    // triggers the navigation.
    builder.setCancelable(false)
    if (!TextUtils.isEmpty(null)) {
      builder.setTitle(null)
    }
    builder.setMessage(successMessage)
    val nc = RunnableClickListener(NoOpRunnable)
    builder.setPositiveButton(android.R.string.ok, nc)
    // Showing the dialog can throw. The exception is printed and logged instead of propagating to
    // the observer's caller.
    try {
      builder.create().show()
    } catch (e: Exception) {
      e.printStackTrace()
      Logger.logException(e)
    }
  }
}
