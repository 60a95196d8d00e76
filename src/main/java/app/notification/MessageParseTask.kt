package app.notification

import app.browser.base.SnackbarManager
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.model.NotificationModel.Type
import unnamed.PushNotifyAction

class MessageParseTask(
    private val notificationHelper: NotificationHelper,
    private val payload: String,
    private val title: String,
    private val type: Type,
    private val silent: Boolean,
) {
    /**
     * Shows an in-app snackbar for the push type, silent pushes included.
     */
    fun parse() {
        val context = GlobalApplication.getInstance()
        // Reading this property first initialises NotificationHelper's companion, which needs the
        // application instance to exist already.
        val color: Int = NotificationHelper.notificationColor
        val snackBarManager: SnackbarManager = SnackbarManager
        when (type) {
            Type.ROOM_START, Type.ROOM_INVITE, Type.ROOM_SPEAKER_JOIN, Type.SCHEDULED_ROOM_START -> {
                // outButtonIdx tells the action handler which kind of push produced it: 0 for
                // these four types, 2 for the other schedule types.
                val action = PushNotifyAction(0, payload)
                snackBarManager.show(
                    content = title,
                    okCallback = action,
                    textCancel = context.getString(R.string.close),
                    textOK = context.getString(R.string.go_room),
                )
            }
            // Follows and unknown types show no snackbar.
            Type.FOLLOW, Type.UNKNOWN -> {}
            Type.SCHEDULED_ROOM_BEFORE_10_MINUTE, Type.SCHEDULED_ROOM_CREATE -> {
                val action = PushNotifyAction(2, payload)
                snackBarManager.show(
                    content = title,
                    okCallback = action,
                    textCancel = context.getString(R.string.close),
                    textOK = context.getString(R.string.schedule_go),
                )
            }
        }
    }
}
