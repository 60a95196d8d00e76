/*
 * Holds process-wide device facts used by request code. The application context and the services
 * derived from it are created lazily on first use, while the device UUID and language are computed
 * once and cached in private fields. The UUID is also persisted, so it stays stable across
 * launches. updateConfiguration clears the language, display and screen height so that they are
 * recomputed after a configuration change.
 */
package app.sticker.download

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Display
import app.shared.core.base.logging.Logger
import app.preferences.PrefsCache
import app.prefs.HwPreferences
import app.core.BaseApplication
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object DeviceInfo {

    val contextProvider = lazy { BaseApplication.getInstance() }
    /**
     * The safe cast leaves null when the service is not a TelephonyManager.
     */
    val telephonyProvider = lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager }
    val densityProvider = lazy { context.resources.displayMetrics.density }
    val scaledDensityProvider = lazy { context.resources.displayMetrics.scaledDensity }
    /**
     * Built once per process from the application version and the Android release.
     */
    val userAgentProvider = lazy { String.format("KakaoTalkAndroid/%s Android/%s", BaseApplication.getInstance().version, Build.VERSION.RELEASE) }

    private var cachedUuid: String? = null
    private var cachedLanguage: String? = null
    private var cachedBytes: ByteArray? = null

    var sessionCount = 0

    var display: Display? = null

    var screenHeight = 0

    /**
     * Salt for the stored account's encryption, derived once per process (AccountPreference).
     */
    var hashSalt: ByteArray? = null

    val instance: DeviceInfo
        get() = this

    @JvmName("instanceOf")
    fun getInstance() = this

    fun getAppContext() = context

    /**
     * The language and the display may change with the configuration: read them again.
     */
    fun updateConfiguration() {
        cachedLanguage = null
        display = null
        screenHeight = 0
    }

    val context: Context
        get() = contextProvider.value

    val deviceUuid: String
        get() {
            var uuidString = cachedUuid
            if (uuidString == null) {
                // A non-empty stored value is reused as is; a new ID is made from ANDROID_ID only
                // when no value is stored.
                val preferences = PrefsCache.getInstance(HwPreferences::class.java) as HwPreferences?
                val savedUUIDString = preferences?.prefsCache?.getString("deviceUUID", null) ?: ""
                if (savedUUIDString.isNotEmpty()) {
                    Logger.log("UUID.create Saved ID : $savedUUIDString")
                    uuidString = savedUUIDString
                } else {

                    val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

                    val id: UUID
                    try {
                        // A usable ANDROID_ID gives a name-based UUID, which is the same for the
                        // same ID; an empty ID or the one excluded value falls back to a random
                        // UUID.
                        if (androidId.isNotEmpty() && "9774d56d682e549c" != androidId) {
                            id = UUID.nameUUIDFromBytes(androidId.toByteArray(charset("utf8")))
                        } else {
                            Bundle().putString("androidId", if (androidId.isEmpty()) "Empty" else androidId)

                            Logger.log("UUID.create.error androidId : ${if (androidId.isEmpty()) "Empty" else androidId}")
                            id = UUID.randomUUID()
                        }

                        Logger.log("UUID.create : $id")
                    } catch (e: UnsupportedEncodingException) {
                        throw RuntimeException(e)
                    }
                    // The ID is written to both the cache and the preference file, so later reads
                    // in this process and later launches reuse the same ID.
                    if (preferences != null) {
                        preferences.prefsCache.put("deviceUUID", id.toString())
                        preferences.editor.putString("deviceUUID", id.toString()).apply()
                    }
                    uuidString = id.toString()
                }
            }
            cachedUuid = uuidString
            return uuidString
        }

    val language: String
        get() {
            // Recomputed only after updateConfiguration clears the cache.
            if (cachedLanguage == null) {
                cachedLanguage = detectLanguage()
            }
            return cachedLanguage!!
        }

    val deviceModel: String
        get() {
            val s = Build.MODEL
            val p = Pattern.compile("\\s")
            val m = p.matcher(s)
            // Whitespace becomes a hyphen and letters become uppercase, so Model X 2 gives
            // MODEL-X-2.
            return m.replaceAll("-").uppercase(Locale.US)
        }

    fun detectLanguage(): String {
        val defaultLanguage = Locale.getDefault()
        var currentLocale = defaultLanguage.language
        // Chinese keeps the whole locale string, such as zh_TW, while other languages keep only
        // the code, such as en.
        if ("zh" == currentLocale) {
            currentLocale = Locale.getDefault().toString()
        }
        cachedLanguage = currentLocale
        return currentLocale
    }

    override fun toString(): String {
        // The key is the model and SDK level, such as MODEL-X-2_34; the config part is always
        // empty.
        val keyVal = String.format("%s_%s", deviceModel, Build.VERSION.SDK_INT)
        val configVal = ""
        return String.format("key: %s, config: %s", keyVal, configVal)
    }
}
