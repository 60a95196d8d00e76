/*
 * Sets the bottom padding of the profile sheet's bottom layout from an available height. It uses
 * the root view's measured height, or the screen height when the root has not been measured. The
 * screen height is cached in DeviceInfo, together with the default display it is read from.
 */
package app.profile.view

import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import app.sticker.download.DeviceInfo

class ProfilePaddingTask(
    private val fragment: ProfileSheetFragment,
    private val heightOffset: Int,
    private val bottomPadding: Int,
) : Runnable {

    override fun run() {
        val parentHeight: Int = fragment.binding.root.measuredHeight
        val windowHeight: Int = if (parentHeight > 0) {
            parentHeight
        } else {
            // Fall back to the cached screen height, measuring the default display when nothing is cached yet
            val cachedHeight: Int = DeviceInfo.screenHeight
            if (cachedHeight != 0) {
                cachedHeight
            } else {
                val metrics = DisplayMetrics()
                var display: Display? = DeviceInfo.display
                if (display == null) {
                    // The display is read again inside the lock, so only one thread asks the
                    // WindowManager for it and stores it.
                    synchronized(DeviceInfo) {
                        display = DeviceInfo.display
                        if (display == null) {
                            val manager: WindowManager? =
                                DeviceInfo.getAppContext().getSystemService("window") as? WindowManager
                            display = manager?.defaultDisplay
                            DeviceInfo.display = display
                        }
                    }
                }
                display?.getMetrics(metrics)
                // Caching the height lets later runs skip the display query. If no display was
                // found, the metrics stay at zero height.
                DeviceInfo.screenHeight = metrics.heightPixels
                metrics.heightPixels
            }
        }
        val usableHeight: Int = windowHeight - heightOffset
        // For example, a height of 2000 with offset 600 and bottom padding 40 gives a usable
        // height of 1400 and a padding of 1440.
        val targetPadding: Int = usableHeight + bottomPadding

        fragment.binding.llProfileBottomLayout.apply {
            // Only the bottom padding changes, and the other three sides keep their current
            // values.
            setPadding(paddingLeft, paddingTop, paddingRight, targetPadding)
        }
    }
}
