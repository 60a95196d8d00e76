/*
 * Handles Firebase push messages and token refreshes. Each incoming data payload is read into
 * fields, then routed by whether the shared activity tracker reports an activity. If it does,
 * MessageParseTask parses the message on the main thread, but only when the channel is enabled.
 * Otherwise a notification is built and shown directly, and any failure is logged. A refreshed
 * token is sent on the IO dispatcher only when an access token is already stored.
 */
package com.kakao.mmoa.fcm

import app.core.BaseApplication
import app.lifecycle.ActivityTracker
import app.shared.core.base.logging.Logger
import app.platform.CrashLogger
import app.platform.PlatformCompat
import app.preferences.AccountPreference
import app.fcm.SendTokenCoroutine
import app.notification.MessageParseTask
import app.notification.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.kakao.mmoa.data.model.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MmoaFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (BaseApplication.instance == null) return
        // Messages with an empty data map are ignored, since every field below is read from it.
        if (remoteMessage.data.isEmpty()) return

        val notificationHelper = NotificationHelper()
        val data = remoteMessage.data
        val icon = data["icon"]
        val title = data["title"]
        val body = data["body"] ?: ""
        val scheme = data["scheme"] ?: ""
        val type = NotificationModel.Type.getType(data["type"])
        // toBoolean gives true only for the text true, ignoring case, so a missing key gives
        // false.
        val isPinned = data["pinned"].toBoolean()

        // Lazily creates the shared tracker
        val activityTracker = ActivityTracker.instance ?: synchronized(ActivityTracker.lock) {
            // The instance is read again under the lock, so two messages arriving at once cannot
            // create two trackers.
            ActivityTracker.instance ?: ActivityTracker().also { ActivityTracker.instance = it }
        }
        if (activityTracker.hasActivity()) {
            // If this channel is disabled, the message is dropped in this branch with nothing
            // shown.
            if (PlatformCompat.getInstance().isNotificationChannelEnabled("mmoa_channel_id")) {
                GlobalScope.launch(Dispatchers.Main) {
                    MessageParseTask(notificationHelper, scheme, body, type, isPinned).parse()
                }
            }
        } else {
            try {
                val intent = notificationHelper.createIntent(scheme)
                // The current time cut to Int serves as the notification id, so ids can be
                // negative but usually differ between messages.
                notificationHelper.showNotification(System.currentTimeMillis().toInt(), intent, body)
            } catch (e: Exception) {
                Logger.log(e)
                CrashLogger.logException(e, false)
            }
        }
    }

    override fun onNewToken(token: String) {
        // Tokens that arrive before an access token is stored are not sent.
        if (!token.isNullOrEmpty() && AccountPreference.instance.accessToken.isNullOrEmpty().not()) {
            GlobalScope.launch(Dispatchers.IO) {
                SendTokenCoroutine(token).run()
            }
        }
    }

}
