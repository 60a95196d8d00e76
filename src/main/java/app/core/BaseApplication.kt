/*
 * Abstract Application base that stores itself as a process-wide singleton, then builds a logger
 * config and runs a subclass setup hook, in that order, during onCreate. Registered disposables
 * are drained at startup and in onTerminate, and memory callbacks are forwarded to Glide's cache.
 */
package app.core

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.AppDisposable
import app.sticker.download.DeviceInfo
import app.shared.core.base.logging.LoggerConfig
import app.shared.core.base.logging.Logger
import com.bumptech.glide.Glide
import java.util.LinkedList

abstract class BaseApplication : Application() {

    /**
     * Both accessors read globalApplicationContext, so they throw
     * UninitializedPropertyAccessException if used before onCreate assigns it.
     */
    companion object ApplicationCompanion {
        @Volatile
        lateinit var globalApplicationContext: BaseApplication

        @get:JvmName("instanceValue")
        val instance: BaseApplication get() = globalApplicationContext

        @JvmStatic
        fun getInstance(): BaseApplication = globalApplicationContext
    }

    lateinit var config: LoggerConfig

    abstract fun createConfig(): LoggerConfig

    /**
     * Polls from the head until the list is empty, so each entry is removed before it is disposed;
     * an exception from one dispose is printed and the loop continues with the next.
     */
    @Synchronized
    fun disposeAll() {
        try {
            while (!disposables.isEmpty()) {
                val first = disposables.poll()
                if (first != null) {
                    try {
                        first.dispose()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val disposables = LinkedList<AppDisposable>()

    val version: String = "0.1.2"

    val versionCode: Int = 8

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        globalApplicationContext = this
        super.onCreate()

        config = createConfig()
        try {
            disposeAll()
        } catch (e: Exception) {
            Logger.n(e)
        }
        // Touch the singleton so that it gets initialised
        DeviceInfo.instance
        // setDataDirectorySuffix exists from API 28 and gives this process its own WebView data
        // directory; it throws if a WebView was already used in the process, hence the catch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (processName != null && processName.isNotEmpty()) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        initialize()
    }

    abstract fun initialize()

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTerminate() {
        disposeAll()
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }
}
