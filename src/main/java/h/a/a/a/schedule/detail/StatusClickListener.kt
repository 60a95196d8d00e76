/*
 * Handles a tap on a schedule action in the detail dialog, choosing by the user's status. Status T
 * shows a temporarily-disabled message with a policy-link action. Status A shows a blocking policy
 * alert. Any other status, including null, hands the room to the dialog's scheduleLauncher.
 */
package h.a.a.a.schedule.detail

import android.text.TextUtils
import android.view.View
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.common.LoadingDialog
import app.ui.common.RunnableClickListener
import app.shared.core.base.logging.Logger
import app.browser.ui.EmptyRunnable
import app.sticker.download.PolicyLinkRunnable

class StatusClickListener(
    private val fragment: ScheduleDetailDialog,
    private val status: ProfileModel.Status?,
    private val room: RoomModel
) : View.OnClickListener {
    override fun onClick(v: View) {

        when (status) {
            ProfileModel.Status.T -> fragment.requireContext().run {
                // Passes the context, 0, the disabled-edit message, a PolicyLinkRunnable and
                // EmptyRunnable.instance, then the go and close labels.
                LoadingDialog.alerts.showMessageWithButtons(
                    this,
                    0,
                    R.string.dialog_msg_temp_deiabled_edit,
                    PolicyLinkRunnable(this),
                    EmptyRunnable.instance,
                    R.string.dialog_btn_temp_disabled_go,
                    R.string.close
                )
            }
            ProfileModel.Status.A -> {
                fragment.requireContext().run {
                    val msg = getString(R.string.operation_policy_schedule_cannot_modify_alert)
                    MaterialAlertDialogBuilder(
                        this,
                        R.style.MmoaAlertDialog
                    ).run {
                        // Not cancelable, so the user must press OK to leave the alert.
                        setCancelable(false)
                        if (!TextUtils.isEmpty(null)) {
                            setTitle(null)
                        }
                        setMessage(msg)
                        setPositiveButton(
                            android.R.string.ok,
                            RunnableClickListener(null)
                        )
                        // If building or showing the dialog throws, the exception is printed and
                        // logged rather than crashing the click handler.
                        try {
                            val dialog = create()
                            dialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.logException(e)
                        }
                    }
                }
            }
            else -> {
                // This is the only branch that lets the schedule flow continue.
                fragment.scheduleLauncher.launch(room)
            }
        }
    }

}
