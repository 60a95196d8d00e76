/*
 * Refines the notification and vibration helpers for Android O and later, where notifications are
 * grouped into channels. isChannelEnabled is the shared check: isNotificationChannelEnabled puts
 * the app-wide switch before it, and createViewIntent uses it to pick the settings screen.
 */
package com.kakao.mmoa.base.compatibility

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.core.BaseApplication
import com.kakao.mmoa.application.GlobalApplication

@TargetApi(Build.VERSION_CODES.O)
open class APILevel26Compatibility : APILevel25Compatibility() {
    override fun isNotificationChannelEnabled(channelId : String): Boolean {
        // An empty id counts as not enabled and skips the query.
        if (channelId.isEmpty()) return false

        val notificationManagerCompat = NotificationManagerCompat.from(GlobalApplication.getInstance())
        // App-wide blocking wins, so a channel that is itself switched on still reports false
        // here.
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return false
        }

        return isChannelEnabled(channelId)
    }

    // Opens the app's notification settings, or the channel's own settings when that channel is turned off.
    override fun createViewIntent(channelId : String): Intent {
        return Intent().apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, GlobalApplication.getInstance().packageName)

            // An empty id reads as disabled, so it leads to the channel screen with an empty
            // channel extra.
            if (isChannelEnabled(channelId)) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            } else {
                action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }
        }
    }

    override fun setDelayMillis(delayMillis: Long) {
        // No version check is needed here, and a null vibrator skips the call. createOneShot
        // rejects a non-positive duration with IllegalArgumentException.
        val v = BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        v?.vibrate(VibrationEffect.createOneShot(delayMillis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun isChannelEnabled(channelId : String): Boolean {
        if (channelId.isEmpty()) return false
        val notificationManagerCompat = NotificationManagerCompat.from(GlobalApplication.getInstance())
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerCompat.getNotificationChannel(channelId)
        } else {
            null
        }

        // An unknown id gives a null channel and counts as enabled. Only importance
        // IMPORTANCE_NONE counts as off.
        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
