/*
 * Keeps the access token and the user profile in a preferences file, the token encrypted with a
 * device-derived salt and the profile stored as Gson JSON. Each setter updates the in-memory
 * values map and then persists through editor, and each getter reads from that map. The profile is
 * also held in cachedProfile. The salt is computed once and stored on DeviceInfo so later
 * instances reuse it.
 */
package app.preferences

import app.util.IntentUtils
import android.provider.Settings
import app.crypto.SimpleEncryptor
import app.shared.core.base.logging.Logger
import app.sticker.download.DeviceInfo
import com.kakao.mmoa.data.model.ProfileModel
import network.serialization.GsonProvider
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 액세스 토큰과 프로필을 저장하기 위한 객체
 * */
class AccountPreference : PrefsCache(FILE_NAME) {

    var cachedProfile: ProfileModel? = null

    /**
     * The getters and setters below, under the property names that callers read.
     */
    var profile: ProfileModel?
        @JvmName("profileValue") get() = getProfile()
        /**
         * The JvmName annotations keep these accessors from clashing on the JVM with the explicit
         * getProfile and setProfile functions of the same signature.
         */
        @JvmName("profileValueSet") set(value) = setProfile(value)

    /**
     * Same JvmName scheme as profile, avoiding a JVM signature clash with getAccessToken and
     * setAccessToken.
     */
    var accessToken: String?
        @JvmName("accessTokenValue") get() = getAccessToken()
        @JvmName("accessTokenValueSet") set(value) = setAccessToken(value)
    var hashSalt: ByteArray?
    var encryptor: SimpleEncryptor

    init {
        // The salt comes from DeviceInfo when it is already set. Otherwise it is the 32-byte
        // SHA-256 digest of the device's ANDROID_ID, and a missing algorithm leaves it null.
        var salt = DeviceInfo.hashSalt
        if (salt == null) {
            // 기기의 ANDROID_ID를 SHA-256으로 해싱해서 salt를 만든다.
            try {
                Logger.log("Login.Token Type NEW_KEY createHashSalt")
                val context = DeviceInfo.context
                val androidId: String =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val md = MessageDigest.getInstance("SHA-256")
                md.reset()
                md.update(androidId.toByteArray(Charsets.UTF_8))
                salt = md.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                salt = null
            }
        }
        // Written back so later instances skip the hashing and build their encryptor from the same
        // salt.
        DeviceInfo.hashSalt = salt
        Logger.logWithTag("asdf", "getHashSalt = " + DeviceInfo.hashSalt?.toString())
        hashSalt = DeviceInfo.hashSalt
        IntentUtils.trace(hashSalt.toString(), "salt")
        encryptor = SimpleEncryptor(salt = hashSalt)
        IntentUtils.trace(encryptor.toString(), "encryptor")
    }

    /**
     * Beyond super.clear, the setters reset cachedProfile, which the parent cannot reach, and
     * rewrite both keys from null input.
     */
    override fun clear() {
        super.clear()
        setAccessToken(null)
        setProfile(null)
    }

    /**
     * 저장된 액세스 토큰을 복호화해서 얻어옴
     */
    fun getAccessToken(): String? {
        return encryptor.decrypt(values[ACCESS_TOKEN_KEY, null], false)
    }

    /**
     * 프로필 얻어옴
     */
    fun getProfile(): ProfileModel? {
        // A cached model skips the JSON parse. Otherwise the stored string is parsed on every call
        // without filling the cache.
        cachedProfile?.let { return it }
        val profileString = values[PROFILE_KEY, ""]
        return GsonProvider.instance.gson.fromJson(profileString, ProfileModel::class.java)
    }

    /**
     * 액세스 토큰을 암호화해서 저장
     */
    fun setAccessToken(accessToken: String?) {
        val encryptedToken = encryptor.encrypt(accessToken, false)
        values[ACCESS_TOKEN_KEY] = encryptedToken // for cache
        editor.putString(ACCESS_TOKEN_KEY, encryptedToken).apply()
    }

    /**
     * 프로필 설정 및 저장
     */
    fun setProfile(profile: ProfileModel?) {
        cachedProfile = profile
        val profileAsString = GsonProvider.instance.toJson(profile)
        values[PROFILE_KEY] = profileAsString // for cache
        editor.putString(PROFILE_KEY, profileAsString).apply()
    }

    companion object {
        private const val FILE_NAME = "account.encrypt.preference"

        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val PROFILE_KEY = "profile"

        val instance: AccountPreference
            get() = getInstance(AccountPreference::class.java) as AccountPreference

        @JvmName("instanceOf")
        fun getInstance() = instance

        fun getProfile() = instance.profile
    }
}
