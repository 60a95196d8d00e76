/*
 * A Runnable that opens a fixed external link from the given MainTabActivity through
 * ExternalLinkOpener.
 */
package app.main.tab

import app.sticker.download.ExternalLinkOpener
import com.kakao.mmoa.ui.main.MainTabActivity

class OpenBrunchRunnable(private val activity: MainTabActivity) : Runnable {
    override fun run() {
        ExternalLinkOpener.open(activity, "https://blog.example/@example/4")
    }
}
