/*
 * Sets up app-wide services when the process starts, and exposes the single application object
 * through static accessors. onCreate runs a fixed sequence: Firebase first, then the crash and
 * push setup that depend on it, the Kakao SDK, a tracker whose identifiers are read from storage
 * or generated, PubNub keys, emoji, night mode, a background preference load and two notification
 * channels. createConfig supplies logging settings to the base class. ActivityTracker keeps a
 * running count of started activities, and onTerminate unregisters it. All static accessors
 * resolve to the same instance held by BaseApplication.
 */
package com.kakao.mmoa.application

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.core.BaseApplication
import app.crypto.BoundedList
import app.shared.core.base.logging.Logger
import app.shared.core.base.logging.LoggerConfig
import app.preferences.AccountPreference
import app.preferences.PrefsCache
import app.shared.core.config.Config
import app.sticker.download.DeviceInfo
import app.pubnub.PubNubKeys
import app.fcm.FcmTokenListener
import app.prefs.HwPreferences
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.partner.model.PhasedServerHosts
import com.kakao.tiara.data.Install
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class GlobalApplication : BaseApplication() {
    class InstanceHolder {
        companion object {
            /**
             * Casts the base class's shared instance, so this throws ClassCastException if that
             * instance is a different BaseApplication subclass.
             */
            fun getInstance(): GlobalApplication {
                return (BaseApplication.instance as GlobalApplication)
            }
        }
    }

    /**
     * Keeps a net count of started activities and ignores every other lifecycle event.
     */
    inner class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Goes up on each start and down on each stop, so two starts followed by one stop leave 1,
         * and 0 means no activity is currently started.
         */
        var startedCount: Int = 0

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    override fun initialize() = Unit
    
    /**
     * Stays null until onCreate registers a tracker; onTerminate reads it to unregister that same
     * object.
     */
    var activityCallbacks: ActivityTracker? = null

    /**
     * Every accessor here delegates to InstanceHolder, so they all return one object.
     */
    companion object {
        const val initialCode = 0

        @JvmStatic
        fun getInstance(): GlobalApplication = InstanceHolder.getInstance()

        @get:JvmName("instanceValue")
        val instance: GlobalApplication get() = getInstance()

        val globalApplicationContext: GlobalApplication get() = getInstance()

        fun global(): GlobalApplication = getInstance()
    }

    override fun createConfig(): LoggerConfig {
        val enableInDebug = false

        Logger.Tag.DEFAULT.tag()

        val packagePrefix = "com.kakao"

        val tagLogLevel = Log.ERROR
        val logRetryCnt = Config.LOG_RETRY_COUNT
        val maxLogSize = Config.MAX_LOG_SIZE

        // Setup modules
        val onModuleManager = HashSet<String>()
        onModuleManager.add(Logger::class.java.name)

        // The module set holds only the Logger class name, the priority is Log.ERROR, and the
        // compress buffer is bounded by Config.MAX_LOG_SIZE.
        return LoggerConfig().apply {
            this.appPackage = "com.kakao.mmoa"
            this.packagePrefix = packagePrefix
            this.enableInDebug = enableInDebug
            this.logRetryCount = logRetryCnt
            this.logPriority = tagLogLevel
            this.onModules = onModuleManager
            compress = BoundedList(maxLogSize)
        }
    }

    // called when device's screen rotation or keypad state are changed.
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Device info is refreshed before super dispatches the new configuration to registered
        // component callbacks, so those callbacks see updated values.
        DeviceInfo.updateConfiguration()

        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        // Explicit initialization has to come before the Crashlytics and Messaging calls below,
        // which use the default FirebaseApp.
        FirebaseApp.initializeApp(this)

        AccountPreference.getInstance().run {
            val model: ProfileModel? = profile
            // With no stored profile the ID is "NOT LOGGED IN"; a profile whose profileSid is null
            // gives an empty string.
            val uuid = if (model == null) "NOT LOGGED IN" else model.profileSid ?: ""
            FirebaseCrashlytics.getInstance().setUserId(uuid)
        }

        // The token fetch is asynchronous, and FcmTokenListener receives the completed task later.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener)

        val appKey = Config.KAKAO_SDK_APP_KEY
        val apiHost = PhasedServerHosts(Config.KAKAO_SDK_PHASE)
        // For an app key "abc" the agent becomes "kakaoabc".
        val agent = "kakao$appKey"

        KakaoSdk.init(this, appKey, agent, false, apiHost, ApprovalType(), KakaoSdk.Type.KOTLIN)

        // Tiara tracker setup
        val domains = arrayOf("app.example")
        val tracker = h.a.c.f.b.a
        // The flag is set before any other field, so a second entry only logs a warning and leaves
        // the earlier setup untouched.
        if (tracker.b_3) {
            Log.w(h.a.c.f.g, "already initialized.")
        } else {
            tracker.b_3 = true
            tracker.c = this
            // Each identifier is read or created: a non-empty stored value is reused; otherwise
            // h.a.c.k.a makes a new one (true for tuid, false for uuid), which is handed with its
            // key to h.a.c.f.f.
            var tuid = tracker.c("tuid")
            if (TextUtils.isEmpty(tuid)) {
                tuid = h.a.c.k.a(true)
                h.a.c.f.f(tracker.c, "tuid", tuid)
            }
            tracker.d.a = tuid
            var uuid = tracker.c("uuid")
            if (TextUtils.isEmpty(uuid)) {
                uuid = h.a.c.k.a(false)
                h.a.c.f.f(tracker.c, "uuid", uuid)
            }
            tracker.d.b = uuid
            var installDate = tracker.c("install_date")
            if (TextUtils.isEmpty(installDate)) {
                // Locale.US keeps the digits in ASCII whatever the device locale is.
                installDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
                h.a.c.f.f(tracker.c, "install_date", installDate)
            }
            tracker.d.c = installDate
            // These install attribution values are only read, never generated, so an empty stored
            // value reaches the builder as it was read.
            val referrer = tracker.c("install_referrer")
            val campaign = tracker.c("install_campaign")
            val medium = tracker.c("install_medium")
            val source = tracker.c("install_source")
            val referrerClickTime = tracker.c("install_referrer_click_time")
            val installBeginTime = tracker.c("install_begin_time")
            val firstLaunchTime = tracker.c("install_first_launch_time")
            val install = Install.Builder().referrer(referrer).campaign(campaign).medium(medium).source(source)
                .referrerClickTime(referrerClickTime).installBeginTime(installBeginTime)
                .firstLaunchTime(firstLaunchTime).build()
            val settings = tracker.d
            settings.f = install
            settings.h = false
            settings.g = 300
            settings.i = true
            settings.j = true
            settings.k = null
            // Version name and deployment come from the app's own package; if the lookup throws,
            // both stay unset and setup goes on.
            try {
                val pm = packageManager
                val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                tracker.d.d = packageInfo.versionName
                val metaData = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                if (metaData != null) {
                    // A missing key yields "production".
                    tracker.d.e = metaData.getString("TIARA_DEPLOYMENT", "production")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // One core thread, at most two, with a queue of 100 tasks; ThreadPoolExecutor starts
            // the second thread only once that queue is full.
            tracker.f_2 = ThreadPoolExecutor(1, 2, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(100),
                h.a.c.e(tracker))
            tracker.e = h.a.c.g(tracker, 300)
            if (tracker.d.i) {
                // With domains ["app.example"], the first array becomes ["tiara.app.example"] and
                // the second keeps the plain names.
                if (domains.isNotEmpty()) {
                    h.a.c.a.a = Array(domains.size) { "tiara." + domains[it] }
                    h.a.c.a.b = domains
                }
                h.a.c.a.a("TUID", tuid, 1, 10, h.a.c.a.a)
                h.a.c.a.a("_UUID", uuid, 1, 10, h.a.c.a.a)
                val session = tracker.e
                // The session fields are read while holding the session object's monitor.
                val sessionIds = synchronized(session) { session.a_4 }
                h.a.c.a.a("TSID", sessionIds.a, 10, 12, h.a.c.a.a)
                h.a.c.a.a("_SUID", sessionIds.b, 10, 12, h.a.c.a.a)
            }
            registerActivityLifecycleCallbacks(h.a.c.d(tracker))
        }

        PubNubKeys.subscribeKey = Config.PN_SUBSCRIBE_KEY
        PubNubKeys.uuid = DeviceInfo.deviceUuid

        // Uses the emoji font packaged with the app rather than a downloaded one.
        EmojiCompat.init(BundledEmojiCompatConfig(applicationContext))

        // Follow the system theme on Android 10+ and on Samsung devices with Android 9, otherwise stay light
        val sdkInt = Build.VERSION.SDK_INT
        // SDK 29 and above follow the system. SDK 28 follows it only when Build.MANUFACTURER
        // matches "SAMSUNG" in any case, such as "samsung". SDK 28 on other makers, and anything
        // lower, stays light.
        val followSystem = sdkInt >= 29 || (sdkInt >= 28 && "SAMSUNG".equals(Build.MANUFACTURER, ignoreCase = true))
        AppCompatDelegate.setDefaultNightMode(
            if (followSystem) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO
        )

        LocalBroadcastManager.getInstance(this)

        // Loads the preference cache on the IO dispatcher without waiting, so onCreate can return
        // before it finishes and early readers may run first.
        GlobalScope.launch(Dispatchers.IO) {
            PrefsCache.getInstance(HwPreferences::class.java)
        }

        // Registered after the tracker's callbacks and kept in the field so onTerminate can remove
        // it.
        activityCallbacks = ActivityTracker().apply { registerActivityLifecycleCallbacks(this) }

        // Notification Channel
        val context = BaseApplication.globalApplicationContext as GlobalApplication
        // Notification channels exist only from API 26; older versions skip both blocks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.push_channel_name)
            // High importance, with vibration turned off.
            val notificationChannel = NotificationChannel("mmoa_channel_id",
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH)

            notificationChannel.enableVibration(false)

            // The nullable cast skips channel creation instead of throwing if the service is
            // unavailable.
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // Voice Notification Channel
        val context1 = BaseApplication.globalApplicationContext as GlobalApplication
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context1.getString(R.string.push_voice_channel_name)
            // Low importance; vibration is left at the channel default.
            val notificationChannel = NotificationChannel(
                "CHANNEL_VOICE_ID",
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )

            val notificationManager = context1.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        // Drops Glide's in-memory cache, then removes the activity counter if onCreate registered
        // one.
        Glide.get(this).clearMemory()

        activityCallbacks?.let {
            unregisterActivityLifecycleCallbacks(it)
        }
    }
}
