/*
 * Replaces WebView's default JavaScript alert and confirm dialogs with app-built dialogs, and
 * reports every console message as handled. An alert shows a non-cancelable dialog whose OK button
 * confirms the pending JsResult. A confirm reads its message as JSON with optional message,
 * positive and negative fields. Missing parts fall back to the raw message and the platform OK and
 * Cancel labels. The two Runnable classes connect dialog buttons back to the JsResult, which the
 * page script waits on until it is confirmed or cancelled.
 */
package app.browser.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebView
import app.shared.core.base.logging.Logger
import app.ui.common.LoadingDialog
import app.ui.common.RunnableClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import org.json.JSONException
import org.json.JSONObject

open class JsDialogChromeClient : FileChooserChromeClient() {

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val context: Context? = view.context
        val onClickListener: RunnableClickListener = RunnableClickListener(ConfirmResultAction(result))

        if (context != null) {
            MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
                .apply {
                    setCancelable(false)
                    if (!TextUtils.isEmpty(null)) {
                        setTitle(null)
                    }
                    setMessage(message)
                    setPositiveButton(android.R.string.ok, onClickListener)
                }
                .run {
                    // If the dialog cannot be shown, the result is confirmed anyway, so the script
                    // does not keep waiting for a button press.
                    try {
                        create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.recordException(e)
                        result.confirm()
                    }
                }
        }
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult,
    ): Boolean {
        var dialogMessage: String? = null
        var positiveText: String? = null
        var negativeText: String? = null

        try {
            // For example, '{"message":"Delete?","positive":"Yes"}' gives "Delete?", "Yes" and an
            // empty negative label, which later becomes the platform Cancel label. Plain text such
            // as "Delete?" throws here and leaves all three null, so the raw text is shown.
            val json = JSONObject(message)
            dialogMessage = json.optString("message", "")
            positiveText = json.optString("positive", "")
            negativeText = json.optString("negative", "")
        } catch (e: JSONException) {
            Logger.warn("JSONException: " + e.message)
        } finally {
            // The dialog is shown whether or not the message could be parsed
            val context: Context = view.context
            if (TextUtils.isEmpty(dialogMessage)) dialogMessage = message
            if (TextUtils.isEmpty(positiveText)) positiveText = context.getString(android.R.string.ok)
            if (TextUtils.isEmpty(negativeText)) negativeText = context.getString(android.R.string.cancel)

            try {
                // The first action confirms and the second cancels. They are passed in the same
                // order as the positive and negative labels.
                val dialog: Dialog? = LoadingDialog.alerts.buildAlert(
                    context,
                    null as String?,
                    dialogMessage,
                    DialogResultAction(0, result),
                    DialogResultAction(1, result),
                    positiveText,
                    negativeText
                )
                dialog?.show()
            } catch (e: Exception) {
                // Cancelling on failure ends the script's confirm call with a negative answer
                // instead of leaving it pending.
                result.cancel()
            }
        }

        return true
    }

    /**
     * Returning true marks each console message as handled, so WebChromeClient's default handling
     * of it is skipped.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean = true

    class ConfirmResultAction(
        private val result: JsResult,
    ) : Runnable {
        override fun run() {
            result.confirm()
        }
    }

    class DialogResultAction(
        private val which: Int,
        private val result: Any,
    ) : Runnable {
        override fun run() {
            // Index 0 resolves the result as confirmed and 1 as cancelled.
            when (which) {
                0 -> (result as JsResult).confirm()
                1 -> (result as JsResult).cancel()
                else -> throw NullPointerException()
            }
        }
    }
}
