/*
 * Answers a web page's file chooser request by storing the WebView's callback on
 * AskWebViewActivity and opening a system chooser over an image pick intent. The activity receives
 * the picked result under request code 100.
 */
package app.settings.ui

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.browser.base.FileChooserChromeClient.FileChooserCallback
import com.kakao.mmoa.R
import com.kakao.mmoa.ui.settings.AskWebViewActivity

class FileChooserClient(private val activity: AskWebViewActivity) : FileChooserCallback {
	override fun onFileChooser(
		filePathCallback: ValueCallback<Array<Uri>>,
		fileChooserParams: WebChromeClient.FileChooserParams) {
        activity.fileChooserCallback = filePathCallback
		val intent = Intent(Intent.ACTION_PICK)
		intent.type = "image/*"
		val i = Intent.createChooser(intent, activity.getString(R.string.title_for_file_choose))
		// 100 is the request code the activity expects for the picked image
		activity.startActivityForResult(i, 100)
	}
}
