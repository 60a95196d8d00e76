/*
 * Reacts to a room notice's moderation status by showing a policy dialog in the fragment's
 * context. Status A shows a non-cancelable message with only an OK button. Status T shows a
 * message whose buttons either open the policy link or close. Any other status, or a null one,
 * shows nothing. Values must arrive only while the fragment is attached, because requireContext
 * throws otherwise.
 */
package app.voicechat.room

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.ui.common.LoadingDialog
import app.ui.common.RunnableClickListener
import app.chatroom.recentspeaker.NoOpRunnable
import app.sticker.download.PolicyLinkRunnable
import app.shared.core.base.logging.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel

class NoticeStatusObserver(
    private val fragment: VoiceChatRoomFragment,
) : Observer<RoomModel.Notice> {
    override fun onChanged(notice: RoomModel.Notice) {
        notice.status?.let { status ->
            when (status) {
                ProfileModel.Status.A -> {
                    val context = fragment.requireContext()
                    val message = context.getString(R.string.operation_policy_delete_room_notice)
                    // The title is always null, so setTitle is skipped and the dialog shows only
                    // its message.
                    val title: CharSequence? = null
                    val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
                    builder.setCancelable(false)
                    if (!TextUtils.isEmpty(title)) {
                        builder.setTitle(title)
                    }
                    builder.setMessage(message)
                    builder.setPositiveButton(android.R.string.ok, RunnableClickListener(NoOpRunnable))
                    // If showing the dialog fails, the error is printed and logged instead of
                    // escaping the LiveData dispatch.
                    try {
                        builder.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.logException(e)
                    }
                }

                ProfileModel.Status.T -> {
                    val context = fragment.requireContext()
                    LoadingDialog.alerts.showMessageWithButtons(
                        context,
                        0,
                        R.string.temporary_measures_room_notice_message,
                        PolicyLinkRunnable(context),
                        NoOpRunnable,
                        R.string.dialog_btn_temp_disabled_go,
                        R.string.close
                    )
                }

                // 그 외는 ignore
                else -> Unit
            }
        }
    }
}
