/*
 * When run, opens the store listing for the messenger package named in AppConfig; AskWebViewClient
 * uses it as the install action of its dialog.
 */
package app.settings.ui

import android.content.Context
import android.content.Intent
import h.a.a.config.AppConfig
import app.util.IntentUtils

class PackageInstallRunnable(private val context: Context) : Runnable {
	override fun run() {
		val intent = IntentUtils
			.marketIntent(context, AppConfig.messengerPackage)
			.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}
}
