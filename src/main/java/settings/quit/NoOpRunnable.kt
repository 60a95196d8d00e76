/*
 * When run, this Runnable sends the app to the splash screen through LogoutManager, passing null.
 */
package settings.quit

import app.sticker.download.LogoutManager

object NoOpRunnable : Runnable {
  override fun run() {
    LogoutManager.navigateToSplash(null)
  }
}
