/*
 * Every log call goes through write. write drops lines below the configured priority unless forced
 * or debug logging is enabled, then prints to logcat and appends the line to the config's
 * BoundedList. The config is read from the application on each call; if that fails, nothing is
 * filtered and nothing is appended. Throwable overloads all end in logWithMessage, which writes
 * the message and stack trace at ERROR and passes the throwable to CrashLogger.
 */
package app.shared.core.base.logging

import android.util.Log
import app.core.BaseApplication
import app.platform.CrashLogger

/**
 * The app's log: lines at or above the configured priority go to logcat and to the config's
 * bounded list of recent lines; exceptions also go to the crash log.
 */
object Logger {
    enum class Tag(private val value: String) {
        DEFAULT("mmoa");

        fun tag(): String = value
    }

    /**
     * A getter rather than a stored value, so config set after start is seen; any exception while
     * reading it gives null.
     */
    private val config: LoggerConfig?
        get() = try {
            BaseApplication.globalApplicationContext.config
        } catch (e: Exception) {
            null
        }

    private fun write(priority: Int, tag: String, message: String, force: Boolean = false) {
        val config = config
        // With the default config (ERROR priority, debug off), DEBUG, INFO and WARN lines are
        // dropped; force bypasses the check.
        if (!force && config != null && priority < config.logPriority && !config.enableInDebug) return
        Log.println(priority, tag, message)
        // With the default BoundedList(0), add keeps nothing.
        config?.compress?.add(message)
    }

    private fun format(message: String, args: Array<out Any?>) =
        if (args.isEmpty()) message else String.format(message, *args)

    @JvmStatic
    fun d(force: Boolean, message: String, vararg args: Any?) = write(Log.DEBUG, Tag.DEFAULT.tag(), format(message, args), force)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = write(Log.DEBUG, Tag.DEFAULT.tag(), format(message, args))

    @JvmStatic
    fun debug(force: Boolean, message: String) = write(Log.DEBUG, Tag.DEFAULT.tag(), message, force)

    @JvmStatic
    fun log(message: String) = write(Log.DEBUG, Tag.DEFAULT.tag(), message)

    @JvmStatic
    fun info(message: String) = write(Log.INFO, Tag.DEFAULT.tag(), message)

    @JvmStatic
    fun info(tag: String, message: String) = write(Log.INFO, tag, message)

    @JvmStatic
    fun warn(message: String) = write(Log.WARN, Tag.DEFAULT.tag(), message)

    @JvmStatic
    fun error(message: String) = write(Log.ERROR, Tag.DEFAULT.tag(), message)

    @JvmStatic
    fun error(tag: String, message: String) = write(Log.ERROR, tag, message)

    @JvmStatic
    fun logWithTag(tag: String, message: String) = write(Log.DEBUG, tag, message)

    @JvmStatic
    fun logWithMessage(message: String?, e: Throwable?) {
        // The line passes the same priority filter as others, but CrashLogger gets the throwable
        // either way; a null message prints as "null".
        write(Log.ERROR, Tag.DEFAULT.tag(), message + "\n" + Log.getStackTraceString(e))
        CrashLogger.logException(e)
    }

    /**
     * A null throwable gives a null message.
     */
    @JvmStatic
    fun logException(e: Throwable?) = logWithMessage(e?.toString(), e)

    @JvmStatic
    fun log(e: Throwable?) = logException(e)

    @JvmStatic
    fun info(e: Throwable?) = logException(e)

    @JvmStatic
    fun warn(e: Throwable?) = logException(e)

    @JvmStatic
    fun error(e: Throwable?) = logException(e)

    @JvmStatic
    fun g(e: Throwable?) = logException(e)

    @JvmStatic
    fun n(e: Throwable?) = logException(e)

    @JvmStatic
    fun logError(e: Throwable?) = logException(e)

    @JvmStatic
    fun logFailure(e: Throwable?) = logException(e)

    @JvmStatic
    fun recordException(e: Throwable?) = logException(e)
}
