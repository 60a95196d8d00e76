package app.sticker.download

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.shared.core.base.logging.Logger

/**
 * Opens a link outside the app, in whatever the system picks for it (a browser for web pages).
 */
object ExternalLinkOpener {
    @JvmStatic
    fun open(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.log(e)
        }
    }
}
