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
     * Shows an in-app snackbar for the push type. Silent pushes still show it, only without
     * animation.
     */
    fun parse() {
        val context = GlobalApplication.getInstance()
        // Reading this property first initialises NotificationHelper's companion, which needs the
        // application instance to exist already.
        val color: Int = NotificationHelper.notificationColor
        val snackBarManager: SnackbarManager = SnackbarManager
        when (type) {
            Type.ROOM_START, Type.ROOM_JOIN, Type.ROOM_REWARDED, Type.SCHEDULE -> {
                // outButtonIdx tells the action handler which kind of push produced it: 0 for
                // these four types, 1 for ROOM_DONATE, 2 for ROOM_GOAL_DONATE.
                val action = PushNotifyAction(outButtonIdx = 0, payload = payload)
                snackBarManager.show(
                    message = title,
                    action = action,
                    outButtonText = context.getString(R.string.close),
                    inButtonText = context.getString(R.string.go_room),
                    animate = !silent,
                )
            }
            // A finished room shows no snackbar.
            Type.ROOM_FINISH -> {}
            Type.ROOM_DONATE -> {
                val action = PushNotifyAction(outButtonIdx = 1, payload = payload)
                snackBarManager.show(
                    message = title,
                    action = action,
                    outButtonText = context.getString(R.string.close),
                    inButtonText = context.getString(R.string.create_room),
                    animate = !silent,
                )
            }
            Type.ROOM_GOAL_DONATE -> {
                val action = PushNotifyAction(outButtonIdx = 2, payload = payload)
                snackBarManager.show(
                    message = title,
                    action = action,
                    outButtonText = context.getString(R.string.close),
                    inButtonText = context.getString(R.string.schedule_go),
                    animate = !silent,
                )
            }
        }
    }
}
