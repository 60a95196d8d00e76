package app.sticker.download

import android.content.Context
import app.ui.termspolicy.TermsPolicyLoader

/**
 * Dialog action that opens the operation policy, which explains a temporary measure.
 */
class PolicyLinkRunnable(private val context: Context) : Runnable {
    override fun run() {
        ExternalLinkOpener.open(context, TermsPolicyLoader.kakaoPolicyUrl)
    }
}
