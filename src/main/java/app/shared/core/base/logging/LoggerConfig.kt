package app.shared.core.base.logging

import app.crypto.BoundedList

/**
 * Settings the application hands to [Logger] at start (BaseApplication.createConfig).
 */
class LoggerConfig {
    var appPackage: String = ""
    var packagePrefix: String = ""
    var enableInDebug: Boolean = false
    var logRetryCount: Int = 0
    var logPriority: Int = android.util.Log.ERROR
    var onModules: Set<String> = emptySet()
    /**
     * Keeps the latest log lines, at most its size.
     */
    var compress: BoundedList = BoundedList(0)
}
