package app.util

import app.shared.core.base.logging.Logger

/**
 * Shared helpers that the app's classes call under this one name.
 */
object IntentUtils {
    /**
     * Logs a value with its label, for tracing.
     */
    @JvmStatic
    fun trace(value: Any?, label: String) = Logger.log("$label : $value")

    @JvmStatic
    fun traceError(e: Throwable?) = Logger.logException(e)
}
