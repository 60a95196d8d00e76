/*
 * Singleton Runnable that, when run, clears the session and exits through LogoutManager.
 */
package app.login

import app.sticker.download.LogoutManager

object DismissRunnable : Runnable {
    override fun run() {
        LogoutManager.clearSessionAndExit()
    }
}
