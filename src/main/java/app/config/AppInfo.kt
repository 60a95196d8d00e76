/*
 * Holds app-wide values computed once, on first access: a profile-policy URL from the configured
 * site URL, a full and a short user agent, the screen size, and two resource strings. Property
 * initializers run before the init block, so the URL and user agents are built first. The init
 * block then reads the global application instance for resources and display size. Measured width
 * and height are stored in ViewUtils' cached fields, which serve as fallbacks when the display
 * lookup throws.
 */
package app.config

import android.graphics.Point
import android.os.Build
import app.crypto.ViewUtils
import h.a.a.config.AppConfig
import app.shared.core.base.logging.Logger
import app.platform.PlatformCompat
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication

object AppInfo {
    val instance: AppInfo
        get() = this

    val noNickName: String
    val temporaryMeasuresDescription: String

    private val PROFILE_POLICY_URL_FORMAT = "%s/static/agreement/profile-policy.html"
    val profilePolicyUrl = String.format(PROFILE_POLICY_URL_FORMAT, AppConfig.siteUrl)

    val userAgent = buildUserAgent(false)
    val shortUserAgent = buildUserAgent(true)

    val screenWidth: Int

    val screenHeight: Int

    private val screenArea: Int

    init {
        val context = GlobalApplication.InstanceHolder.getInstance()
        val resources = context.resources

        // Status bar height is looked up but not kept
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        }

        // On success the measured x is cached and returned. On an exception the earlier cached
        // width is returned if it is positive, otherwise 720; for example, a cached 1080 survives
        // a failed lookup.
        screenWidth = run {
            try {
                val point = Point()
                PlatformCompat.getInstance().setDisplaySize(point)
                ViewUtils.cachedWidth = point.x
            } catch (e: Exception) {
                Logger.error(e)
                if (ViewUtils.cachedWidth <= 0) {
                    return@run 720
                }
            }
            ViewUtils.cachedWidth
        }

        // Uses the same fallback as the width, including the 720 default, applied to the cached
        // height.
        screenHeight = run {
            try {
                val point = Point()
                PlatformCompat.getInstance().setDisplaySize(point)
                ViewUtils.cachedHeight = point.y
            } catch (e: Exception) {
                Logger.error(e)
                if (ViewUtils.cachedHeight <= 0) {
                    return@run 720
                }
            }
            ViewUtils.cachedHeight
        }

        ViewUtils.dpToPx(48f)
        // For example, 1080 by 1920 gives 2073600.
        screenArea = screenWidth * screenHeight

        noNickName = GlobalApplication.InstanceHolder.getInstance().getString(R.string.no_nick_name)
        temporaryMeasuresDescription = GlobalApplication.InstanceHolder.getInstance().getString(R.string.temporary_measures_description)
    }

    /**
     * The short form is the fixed prefix plus version and versionCode joined by an underscore, so
     * version 1.2 and code 12 give 1.2_12; the full form adds the Android release and device
     * model.
     */
    private fun buildUserAgent(shortAgent: Boolean): String {
        var userAgent = "MMOA/" + GlobalApplication.InstanceHolder.getInstance().version + "_" + GlobalApplication.InstanceHolder.getInstance().versionCode.toString()
        if (!shortAgent) {
            userAgent += " Android/" + Build.VERSION.RELEASE + " " + Build.MODEL
        }
        Logger.debug("user agent => $userAgent")
        return userAgent
    }
}
