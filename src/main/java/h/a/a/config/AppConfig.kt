package h.a.a.config

/**
 * Hosts and keys of the app. The backend host and the messaging origin come from system
 * properties, so that a start or a test can point the app at a backend on this machine:
 * `mmoa.host` (host:port of the backend, also the site) and `mmoa.https` ("true" for https).
 */
object AppConfig {
    @JvmField
    val redirectHost: String = System.getProperty("mmoa.host", "localhost:8080")

    @JvmField
    val isEnabledFlag: Boolean = System.getProperty("mmoa.https", "false").toBoolean()

    @JvmField
    val siteUrl: String = (if (isEnabledFlag) "https://" else "http://") + redirectHost

    @JvmField
    val SITE_URL: String = siteUrl

    @JvmField
    val supportHost: String = redirectHost

    @JvmField
    val accountsHost: String = redirectHost

    @JvmField
    val instagramApiHost: String = redirectHost

    /**
     * Origin (host:port) of the messaging service; the backend's host unless set apart.
     */
    @JvmField
    val pubnubOrigin: String = System.getProperty("mmoa.pubnub.origin", redirectHost)

    /**
     * Voice engine app id and tracker api key.
     */
    @JvmField
    val pubKey: String = System.getProperty("mmoa.voice.appid", "voice-local")

    @JvmField
    val apiKey: String = System.getProperty("mmoa.tracker.key", "tracker-local")

    /**
     * Screen transition animations on.
     */
    @JvmField
    val enabled: Boolean = true

    /**
     * The messenger app that shares links and opens open-chat profiles.
     */
    @JvmField
    val messengerPackage: String = System.getProperty("mmoa.messenger.package", "messenger.app")

    @JvmField
    val kakaoTalkPackage: String = messengerPackage

    @JvmField
    val MESSENGER_PACKAGE: String = messengerPackage

    @JvmField
    val MESSENGER_PACKAGE_NAME: String = messengerPackage

    @JvmField
    val MESSENGER_URI: String = System.getProperty("mmoa.messenger.uri", "messenger://open")
}
