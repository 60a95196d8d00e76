/*
 * Provides a reusable progress dialog and, through the nested Alerts class, helpers for
 * confirmation alerts. LoadingDialog keeps one Dialog, which getDialog creates lazily under a
 * lock. show configures and displays that dialog, while cancel and dismiss close it and drop the
 * reference, so the next show builds a fresh one. The resource-based Alerts helpers all go through
 * buildAlert, which creates and shows a MaterialAlertDialogBuilder dialog. showAlertOnUiThread
 * instead tracks one shared alert in the companion's alertDialog field, replacing any alert that
 * is showing and clearing the field when that alert is cancelled.
 */
package app.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.platform.CrashLogger
import app.shared.core.base.logging.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R

class LoadingDialog(private var context : Context) {
    /**
     * Guards creating and clearing dialog, so concurrent callers of getDialog share one instance.
     */
    private val lock = Any()

    private var dialog : Dialog? = null
    private var layoutRes : Int = R.layout.waiting_dialog_layout

    constructor(context: Context, layoutRes : Int) : this(context) {
        this.layoutRes = layoutRes
    }

    fun getDialog() : Dialog {
        synchronized(lock) {
            return dialog ?: createDialog()
        }
    }

    /**
     * Reached only with lock held, from getDialog. The dialog starts non-cancelable and ignores
     * outside touches; show may later change cancelability.
     */
    private fun createDialog() : Dialog {
        dialog = Dialog(context, R.style.MmoaDialog).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(layoutRes)

        // 액티비티가 전체 화면이면 다이얼로그 창에도 전체 화면 FLAG 를 적용한다.
        try {
            // Example: if the activity window's flags include FLAG_FULLSCREEN, masking leaves
            // exactly that bit, the comparison holds and the dialog window copies it. Any
            // exception is swallowed and the dialog is still returned.
            if (context is Activity) {
                val flags: Int = (context as Activity).window.attributes.flags
                val fullScreen = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN
                if (fullScreen == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                    dialog?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
            }
        } catch (ignore: Exception) {
        }
        return dialog!!
    }

    /**
     * Each call reuses the cached dialog, hides its optional tv_message view and clears any
     * earlier cancel listener; cancelable defaults to false. An already showing dialog is not
     * shown again, and a failing show is logged instead of thrown.
     */
    fun show(
        cancelable: Boolean = false
    ) : Dialog {
        val dialog = getDialog()
        val tv_message = dialog.findViewById<View>(R.id.tv_message) as? TextView
        tv_message?.visibility = View.GONE

        dialog.setCancelable(cancelable)
        dialog.setOnCancelListener(null)

        if( !dialog.isShowing ) {
            try {
                dialog.show()
            } catch(e : Exception) {
                Logger.logError(e)
            }
        }

        return dialog
    }


    /**
     * If no dialog exists yet, getDialog builds one only for it to be cancelled. Clearing the
     * reference afterwards makes the next show create a new dialog; if cancel throws, the
     * reference is kept and the error logged.
     */
    fun cancel() {
        val dialog = getDialog()
        try {
            dialog.cancel()
            synchronized(lock) {
                this.dialog = null
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    /**
     * Unlike cancel, this does not fire the dialog's cancel listener; it dismisses only a showing
     * dialog, then drops the reference the same way.
     */
    fun dismiss() {
        val dialog = getDialog()
        try {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            synchronized(lock) {
                this.dialog = null
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
    }
    
    class Alerts {
        fun showMessage(
            context: Context,
            @StringRes titleRes : Int,
            @StringRes messageRes: Int,
            actionCallback : Runnable?,
            cancelCallback : Runnable?
        ) : AlertDialog? {
            // A titleRes of zero or below yields no title; buildAlert then gives both buttons the
            // platform OK and Cancel labels.
            return buildAlert(context,
                if (titleRes > 0) {
                    context.getString(titleRes)
                } else {
                    null
                },
                context.getString(messageRes),
                actionCallback,
                cancelCallback,
                null,
                null,
                null,
                null,
                true,
                null)
        }

        fun showMessageWithButtons(
            context: Context,
            @StringRes titleRes : Int,
            @StringRes messageRes: Int,
            actionCallback : Runnable?,
            cancelCallback : Runnable?,
            @StringRes actionTitleRes : Int,
            @StringRes cancelTitleRes : Int
        ) : AlertDialog? {
            // Each resource id above zero is resolved to text, otherwise null, so buildAlert skips
            // the title or uses its default button label.
            return buildAlert(context,
                if (titleRes > 0) {
                    context.getString(titleRes)
                } else {
                    null
                },
                context.getString(messageRes),
                actionCallback,
                cancelCallback,
                if (actionTitleRes > 0) {
                    context.getString(actionTitleRes)
                } else {
                    null
                },
                if (cancelTitleRes > 0) {
                    context.getString(cancelTitleRes)
                } else {
                    null
                },
                null,
                null,
                true,
                null)
        }

        fun showTitledAlert(context: Context,
                            @StringRes titleRes: Int,
                            message: String?,
                            actionCallback: Runnable?,
                            cancelCallback: Runnable?,
                            @StringRes actionRes: Int,
                            @StringRes cancelRes: Int): AlertDialog? {
            return buildAlert(context,
                    if (titleRes > 0) context.getString(titleRes) else null,
                    message,
                    actionCallback,
                    cancelCallback,
                    if (actionRes > 0) context.getString(actionRes) else null,
                    if (cancelRes > 0) context.getString(cancelRes) else null,
                    null,
                    null,
                    true,
                    null)
        }

        /**
         * Returns null for a null context. Title and message are set only when non-empty. Both
         * buttons are always added: empty labels become OK and Cancel, and null callbacks are
         * wrapped, so a click just closes the dialog.
         */
        @JvmOverloads
        fun buildAlert(
            context : Context?,
            title : String?,
            message : String?,
            actionCallback : Runnable?,
            cancelCallback : Runnable?,
            actionTitle : String? = null,
            cancelTitle : String? = null,
            contentView : View? = null,
            keyListener: DialogInterface.OnKeyListener? = null,
            cancelable : Boolean = true,
            cancelListener: DialogInterface.OnCancelListener? = null
        ): AlertDialog? {
            if (context == null) {
                return null
            }

            // This local shadows the companion field, so alerts built here are neither tracked nor
            // cleared by showAlertOnUiThread.
            var alertDialog : AlertDialog? = null
            val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)

            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title)
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message)
            }
            if (contentView != null) {
                builder.setView(contentView)
            }

            builder.setPositiveButton(if (TextUtils.isEmpty(actionTitle)) context.getString(android.R.string.ok) else actionTitle, RunnableClickListener(actionCallback))
            builder.setNegativeButton(if (TextUtils.isEmpty(cancelTitle)) context.getString(android.R.string.cancel) else cancelTitle, RunnableClickListener(cancelCallback))
            if(keyListener != null) {
                builder.setOnKeyListener(keyListener)
            }
            builder.setCancelable(cancelable)
            if(cancelListener != null) {
                builder.setOnCancelListener(cancelListener)
            }

            // If create throws, alertDialog stays null, the show block logs the exception that
            // follows, and the method returns null.
            try {
                alertDialog = builder.create()
            } catch(e : Exception) {
                CrashLogger.logException(Exception("alertDialog create fail $e"), false)
                Logger.logFailure(e)
            }

            try {
                alertDialog!!.show()
            } catch(e : Exception) {
                CrashLogger.logException(e, false)
            }

            return alertDialog
        }

        /**
         * The lock is on this Alerts instance and covers only dismissing the previous alert and
         * scheduling the new one; the dialog itself is built later, when ShowAlertRunnable runs.
         * Null button texts default to the platform OK label and the app's cancel string.
         */
        @Synchronized
        fun showAlertOnUiThread(
            context: Context?,
            message: String?,
            actionRunnable: Runnable?,
            actionBtnText: String? = null,
            cancelRunnable: Runnable? = null,
            cancelBtnText: String? = null
        ) {
            if (context == null) return

            if (alertDialog?.isShowing == true) {
                try {
                    alertDialog!!.dismiss()
                } catch (ignore: Exception) {
                }
            }
            val finalActionBtnText = actionBtnText ?: context.getString(android.R.string.ok)
            val finalCancelBtnText = cancelBtnText ?: context.getString(R.string.cancel)

            val showAlertRunnable = ShowAlertRunnable(context,
                message,
                finalActionBtnText,
                actionRunnable,
                cancelRunnable,
                finalCancelBtnText)

            // From an Activity the alert is posted to that activity's UI thread; any other context
            // runs it at once on the calling thread.
            if (context is Activity) {
                (context as Activity).runOnUiThread(UiRunnable(showAlertRunnable))
            } else {
                showAlertRunnable.run()
            }
        }

        private class ShowAlertRunnable(
            private val context: Context,
            private val message : String?,
            positiveText: String?,
            positiveRunnable: Runnable?,
            negativeRunnable: Runnable?,
            negativeText: String?) : Runnable {
            private val positiveText: String?
            private val positiveRunnable: Runnable?
            private val negativeText: String?
            private val negativeRunnable: Runnable?

            override fun run() {
                // Back presses and outside touches cannot close the alert, so it closes only
                // through its buttons. Their handlers call cancel, which triggers
                // ClearDialogOnCancel before the callback runs.
                val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
                builder.setCancelable(false)
                builder.setOnCancelListener(ClearDialogOnCancel)
                builder.setMessage(message)

                builder.setPositiveButton(positiveText, DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                    dialogInterface!!.cancel()
                    if (positiveRunnable != null) {
                        positiveRunnable.run()
                    }
                })

                // Without a negative runnable no negative button is added, even when negativeText
                // is set.
                if (negativeRunnable != null) {
                    val runOnClick: Runnable = negativeRunnable
                    builder.setNegativeButton(negativeText, DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        dialogInterface!!.cancel()
                        runOnClick.run()
                    })
                }

                // The shared field is set only after show succeeds; on failure the message is
                // logged with the exception and the field keeps whatever it held.
                try {
                    val createdDialog = builder.create()
                    createdDialog.show()
                    alertDialog = createdDialog
                } catch (e: Exception) {
                    Logger.logWithMessage(message, e)
                }
            }

            init {
                this.positiveText = positiveText
                this.positiveRunnable = positiveRunnable
                this.negativeText = negativeText
                this.negativeRunnable = negativeRunnable
            }
        }

        /**
         * The identity check stops a cancelled older alert from clearing the field after a newer
         * alert has replaced it.
         */
        private object ClearDialogOnCancel : DialogInterface.OnCancelListener {
            override fun onCancel(dialogInterface: DialogInterface) {
                if (alertDialog !== dialogInterface) return
                if (alertDialog != null) {
                    try {
                        alertDialog!!.cancel()
                    } catch (ignore: Exception) {
                    }
                }
                alertDialog = null
            }
        }

        /**
         * Only delegates to the wrapped runnable.
         */
        private class UiRunnable(private val callback : Runnable) : Runnable {
            override fun run() {
                callback.run()
            }
        }
    }

    companion object {
        /**
         * JvmField exposes both as static fields to Java callers; alertDialog is the single alert
         * shared by every showAlertOnUiThread call.
         */
        @JvmField val alerts = Alerts()

        @JvmField var alertDialog : AlertDialog? = null
    }
}
