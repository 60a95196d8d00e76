/*
 * Passes each WebView file-chooser request, with its result callback and parameters, to an
 * optional listener. It logs anything the listener throws instead of letting it reach WebView.
 */
package app.browser.base

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.shared.core.base.logging.Logger

open class FileChooserChromeClient : WebChromeClient() {

    var listener: FileChooserCallback? = null

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        try {
            listener?.onFileChooser(filePathCallback, fileChooserParams)
        } catch (e: Throwable) {
            Logger.error(e)
        }
        // Returns true in every case, which tells WebView that the app will deliver the chosen
        // files through the callback.
        return true
    }

    interface FileChooserCallback {
        fun onFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        )
    }

}
