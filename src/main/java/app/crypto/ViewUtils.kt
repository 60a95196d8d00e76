/*
 * Holds cached screen dimensions and converts dp to pixels by the system display density, rounded
 * to nearest; cropToAspect fits a centred rect of a given aspect ratio into bounds.
 */
package app.crypto

import android.content.res.Resources
import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * Screen size cache and dp conversions.
 */
object ViewUtils {
    @JvmField
    var cachedWidth = 0

    @JvmField
    var cachedHeight = 0

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun getScreenHeight(): Int = app.config.AppInfo.screenHeight

    /**
     * The largest rect of the ratio width:height centred in [bounds].
     */
    @JvmStatic
    fun cropToAspect(bounds: Rect, width: Float, height: Float): Rect {
        // A non-positive side of the ratio returns a copy of bounds.
        if (width <= 0f || height <= 0f) return Rect(bounds)
        var w = bounds.width().toFloat()
        // Tries the full width first: bounds of 400x300 with a 16:9 ratio give 400x225; if that is
        // too tall, the full height is used.
        var h = w * height / width
        if (h > bounds.height()) {
            h = bounds.height().toFloat()
            w = h * width / height
        }
        val left = bounds.left + ((bounds.width() - w) / 2).roundToInt()
        val top = bounds.top + ((bounds.height() - h) / 2).roundToInt()
        return Rect(left, top, left + w.roundToInt(), top + h.roundToInt())
    }
}
