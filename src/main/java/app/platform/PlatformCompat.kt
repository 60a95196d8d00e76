/*
 * Abstract entry point for API-level-specific behaviour. One implementation is chosen by SDK
 * version and cached as a process-wide singleton. Callers get it through getInstance and call the
 * abstract members without version checks of their own.
 */
package app.platform

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import app.lifecycle.KeyEventListener
import com.kakao.mmoa.base.compatibility.APILevel25Compatibility
import com.kakao.mmoa.base.compatibility.APILevel26Compatibility
import com.kakao.mmoa.base.compatibility.APILevel29Compatibility
import java.io.IOException

/**
 * 안드로이드 버전에 따라 호환성 처리를 해주기 위한 추상클래스
 * */
abstract class PlatformCompat {
    abstract fun getMediaStoreUri(): Uri

    abstract fun isNotificationChannelEnabled(channelId: String): Boolean

    abstract fun createViewIntent(path: String): Intent?

    @Throws(IOException::class)
    abstract fun getImageOrientation(path: String?): Int

    abstract fun handleKeyEvent(activity: Activity?, event: KeyEvent?)

    abstract fun handleKeyDown(activity: KeyEventListener?, keyCode: Int, event: KeyEvent?): Boolean

    abstract fun handleKeyUp(activity: KeyEventListener?, keyCode: Int, event: KeyEvent?): Boolean

    abstract fun setDisplaySize(size: Point?)

    abstract fun setDelayMillis(delayMillis: Long)

    companion object {
        // Volatile, so an instance written inside the lock is visible to threads that read it
        // outside the lock.
        @Volatile
        private var instance: PlatformCompat? = null

        /**
         * 각 버전에 따른 `PlatformCompat`를 반환한다.
         */
        @JvmStatic
        fun getInstance(): PlatformCompat {
            // Double-checked locking. The unsynchronized read serves the common case, and the
            // second read inside the lock keeps two racing threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: when {
                    // SDK below 26 gets the level-25 class, 26 to 28 gets the level-26 class, and
                    // 29 and above gets the level-29 class. For example, SDK 28 lands in the
                    // second branch.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                        instance = APILevel25Compatibility()
                        instance!!
                    }
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                        instance = APILevel26Compatibility()
                        instance!!
                    }
                    else -> {
                        instance = APILevel29Compatibility()
                        instance!!
                    }
                }
            }
        }
    }
}
