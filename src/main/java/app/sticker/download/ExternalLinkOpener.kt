package app.sticker.download

import android.content.ActivityNotFoundException
import android.content.Context
import app.shared.core.base.logging.Logger
import app.util.IntentUtils

/**
 * Opens links outside the app, in the app that handles them (a browser for web pages).
 */
object ExternalLinkOpener {
    /**
     * Returns false when the link is empty or no app takes it.
     */
    @JvmStatic
    fun open(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            Navigator(context).startActivity(IntentUtils.parseIntent(url))
            true
        } catch (e: ActivityNotFoundException) {
            Logger.log(e)
            false
        }
    }
}
