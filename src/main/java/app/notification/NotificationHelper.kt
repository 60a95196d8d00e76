/*
 * Builds ACTION_VIEW intents for mmoa URIs and posts them as notifications on the mmoa_channel_id
 * channel. showNotification wraps the intent in an activity PendingIntent and adds a broadcast
 * PendingIntent that fires on dismissal. The shared icon bitmap and color are read from the
 * application once, when the companion is first accessed.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication

class NotificationHelper {

    fun createIntent(scheme: String): Intent {
        val intentUri = when {
            scheme.isEmpty() -> {
                Uri.Builder().run {
                    scheme("mmoa")
                        .authority("notifications")
                        .build()
                }
            }
            else -> {
                Uri.parse(scheme)
            }
        }
        return Intent(Intent.ACTION_VIEW, intentUri).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    fun showNotification(id: Int, intent: Intent, body: String) {
        val application: Context = GlobalApplication.getInstance()
        // The notification id doubles as the request code. If an immutable PendingIntent already
        // exists with that id and a filterEquals-equal intent, it is reused and keeps its first
        // extras.
        val pendingIntent = PendingIntent.getActivity(
            application,
            id,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notificationService = Intent("com.kakao.mmoa.action.NOTIFY")
            .putExtra("notification_id", id)
            .putExtra("add", false)

        // On dismissal this broadcasts the NOTIFY action with the id and add=false. Using the id
        // as request code gives each notification id its own delete PendingIntent, since differing
        // extras alone would not.
        val deleteIntent = PendingIntent.getBroadcast(
            application,
            id,
            notificationService,
            PendingIntent.FLAG_IMMUTABLE
        )

        pendingIntent?.let { pi ->
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(application, "mmoa_channel_id")
                .apply {
                    setSmallIcon(R.drawable.ic_noti)
                    setContentTitle(application.getString(R.string.app_name))
                    setContentText(body)
                    setContentIntent(pi)
                    setDeleteIntent(deleteIntent)
                    setAutoCancel(true) //터치시 알림창 삭제 여부
                    setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    setLargeIcon(largeIcon)
                    // The LED blinks in notificationColor, 500 ms on and 3000 ms off; setColor
                    // below uses a separate color resource.
                    setLights(notificationColor, LED_ON_MS, LED_OFF_MS)
                    setColor(
                        ContextCompat.getColor(application, R.color.notification_icon_color)
                    ) // 알림 아이콘 색상
                    setStyle(NotificationCompat.BigTextStyle().bigText(body))
                }
            val manager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.run {
                notify(id, builder.build())
            }
        }
    }

    companion object {

        const val LED_ON_MS: Int = 500

        const val LED_OFF_MS: Int = 3000

        /**
         * Decoded once, when the companion initializes, so GlobalApplication.getInstance() must
         * already be set by then.
         */
        val largeIcon: Bitmap =
            BitmapFactory.decodeResource(
                GlobalApplication.getInstance().resources,
                R.drawable.ic_launcher_foreground
            )

        val notificationColor: Int = GlobalApplication.getInstance().getColor(R.color.purple)
    }
}
