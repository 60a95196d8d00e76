package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.config.AppInfo
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import app.core.BaseApplication
import app.shared.core.base.logging.Logger
import com.kakao.mmoa.data.model.ImageModel
import com.kakao.mmoa.data.model.ProfileModel

/**
 * Shared helpers that the app's classes call under this one name.
 */
object IntentUtils {
    /**
     * Logs a value with its label, for tracing.
     */
    @JvmStatic
    fun trace(value: Any?, label: String) = Logger.log("$label : $value")

    /** Logs [message] with this value, for tracing. */
    fun Any?.log(message: String) = trace(this, message)

    @JvmStatic
    fun traceError(e: Throwable?) = Logger.logException(e)

    @JvmStatic
    fun dpToPx(dp: Int): Int = app.crypto.ViewUtils.dpToPx(dp)

    /**
     * Shows [message] as a toast on the main thread, from [context] or the application.
     */
    @JvmStatic
    fun showToast(message: String, context: Context?, duration: Int) {
        val ctx = context ?: BaseApplication.globalApplicationContext
        Handler(Looper.getMainLooper()).post { Toast.makeText(ctx, message, duration).show() }
    }

    /**
     * Shows a follow button as following (selected, "following") or not (the follow label).
     */
    @JvmStatic
    fun setFollowingStyle(button: MaterialButton, following: Boolean) {
        button.isSelected = following
        button.setText(if (following) R.string.following else R.string.follow)
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String): Boolean = try {
        BaseApplication.globalApplicationContext.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * The activity that [context] is or wraps, or null.
     */
    @JvmStatic
    fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    @JvmStatic
    fun canResolve(context: Context, intent: Intent): Boolean = intent.resolveActivity(context.packageManager) != null

    @JvmStatic
    fun parseIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * The store page of [packageName], passing [referrer] on when given.
     */
    @JvmStatic
    @JvmOverloads
    fun marketIntent(context: Context, packageName: String?, referrer: String? = null): Intent =
        parseIntent("market://details?id=$packageName" + (referrer?.let { "&referrer=" + Uri.encode(it) } ?: ""))

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean =
        runCatching { BaseApplication.globalApplicationContext.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    @JvmStatic
    fun shareIntent(text: String?): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)

    /**
     * The name shown for a profile: none for status A, masked on other users' restricted (T)
     * profiles, as the bio is.
     */
    @JvmStatic
    fun resolveDisplayName(me: Boolean, status: ProfileModel.Status?, name: String?): String? = when {
        status == ProfileModel.Status.A -> AppInfo.noNickName
        me -> name
        status == ProfileModel.Status.T -> AppInfo.temporaryMeasuresDescription
        else -> name
    }

    /**
     * The image shown for a profile: the default one (null) for status A and on other users'
     * restricted (T) profiles.
     */
    @JvmStatic
    fun resolveImage(me: Boolean, status: ProfileModel.Status?, image: ImageModel?): ImageModel? =
        if (status == ProfileModel.Status.A || (!me && status == ProfileModel.Status.T)) null else image
}
