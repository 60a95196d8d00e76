package app.lantaren

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.kakao.mmoa.R

/**
 * Keeps the app in the foreground with a file download's progress notification while the
 * download runs; the downloader stops it once the file is done or has failed.
 */
class DownloadService : Service() {

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("CHANNEL_PROGRESS_ID", getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = intent?.getParcelableExtra<Notification>("EXTRA_NOTIFICATION_KEY")
        if (notification != null) startForeground(intent.getIntExtra("notificationId", 0), notification)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
