/*
 * Supplies device helpers for display size, image rotation, the image media URI, notification
 * checks, back-key handling and vibration, reading system services through
 * BaseApplication.getInstance(). Back-key handling spans three calls: handleKeyDown starts
 * tracking the back key, handleKeyUp passes a tracked, uncanceled release to the listener, and
 * handleKeyEvent runs the activity's onBackPressed. Subclasses override single methods for newer
 * platform versions.
 */
package com.kakao.mmoa.base.compatibility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.exifinterface.media.ExifInterface
import app.core.BaseApplication
import app.lifecycle.KeyEventListener
import app.shared.core.base.logging.Logger
import app.platform.PlatformCompat
import java.io.IOException

open class APILevel25Compatibility : PlatformCompat() {
    /**
     * Writes the default display's size into the caller's point in place and returns nothing.
     */
    override fun setDisplaySize(point: Point?) {
        val wm = BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(point)
    }

    @Throws(IOException::class)
    override fun getImageOrientation(path: String?): Int {
        val exif = ExifInterface(path!!)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

        // Only the three pure rotations map to degrees, so ORIENTATION_ROTATE_90 gives 90. Normal,
        // undefined, flipped, transposed and transversed values give 0, as does a missing tag,
        // which reads as ORIENTATION_UNDEFINED.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    override fun getMediaStoreUri(): Uri {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    override fun isNotificationChannelEnabled(channelId : String): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(BaseApplication.getInstance())
        return notificationManagerCompat.areNotificationsEnabled()
    }

    override fun createViewIntent(channelId : String): Intent {
        return Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", BaseApplication.getInstance().packageName)
            putExtra("app_uid", BaseApplication.getInstance().applicationInfo.uid)
        }
    }

    override fun handleKeyEvent(activity: Activity?, event: KeyEvent?) {
        Logger.d(false, "-- onBackPressed %s %s", activity!!.javaClass.simpleName, activity.hashCode())

        activity.onBackPressed()
    }

    override fun handleKeyDown(app: KeyEventListener?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking the down event is what lets handleKeyUp see isTracking as true, and
            // returning true consumes the press.
            event!!.startTracking()
            return true
        }
        return false
    }

    override fun handleKeyUp(app: KeyEventListener?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the release has no tracked down event, or the event was canceled, the method
            // returns false and the listener is not called.
            if (event!!.isTracking && !event.isCanceled) {
                app!!.handleKeyEvent(event)
                return true
            }
        }
        return false
    }

    /**
     * Vibrates once for delayMillis milliseconds. From Android O on it uses a one-shot effect at
     * default amplitude, and before that the plain duration call; a missing vibrator service does
     * nothing.
     */
    override fun setDelayMillis(delayMillis: Long) {
        val v = BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) v?.vibrate(delayMillis)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && v != null) {
            v.vibrate(VibrationEffect.createOneShot(delayMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
