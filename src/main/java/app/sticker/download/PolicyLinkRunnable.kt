package app.sticker.download

import android.content.Context
import app.ui.termspolicy.TermsPolicyLoader

/**
 * Opens the operation policy page, for dialogs about content restricted under that policy.
 */
class PolicyLinkRunnable(private val context: Context) : Runnable {
    override fun run() {
        ExternalLinkOpener.open(context, TermsPolicyLoader.kakaoPolicyUrl)
    }
}
