/*
 * Runnable whose run clears the session through LogoutManager and exits.
 */
package app.ui.common

import app.sticker.download.LogoutManager

object RefreshRunnable : Runnable {
    override fun run() {
        LogoutManager.instance.clearSessionAndExit()
    }
}
