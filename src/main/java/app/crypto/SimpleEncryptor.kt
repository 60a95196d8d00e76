/*
 * Encrypts UTF-8 text into Base64 ciphertext and back with AES in CBC mode, using a key derived by
 * a password-based key factory from the companion password and the constructor's salt. init builds
 * the key and a fresh encrypt and decrypt Cipher that share the companion IV; the constructor runs
 * it and rethrows security errors as RuntimeException. Both public methods are synchronized around
 * the shared Cipher objects and return null for null input. On failure they rebuild the ciphers
 * and try once more.
 */
package app.crypto

import android.util.Base64
import app.shared.core.base.logging.Logger
import app.platform.CrashLogger
import app.util.IntentUtils
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class SimpleEncryptor(
    private val keyAlgorithm: String = "PBEWITHSHAAND256BITAES-CBC-BC",
    private val cipherTransformation: String = "AES/CBC/PKCS5Padding",
    private val salt: ByteArray?) {
    private lateinit var decryptor: Cipher
    private lateinit var encryptor: Cipher

    init {
        try {
            init()
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Callers pass retry as false and the recursive call passes true, so there are at most two
     * attempts and a second failure returns null. The init call sits in the catch block, so an
     * exception it throws propagates to the caller.
     */
    @Synchronized fun decrypt(source: String?, retry: Boolean): String? {
        IntentUtils.trace(retry, "-------- decrypt --------------- retry")
        try {
            val result = source?.let {
                IntentUtils.trace(it, "source")
                val bytes = decryptor.doFinal(Base64.decode(it, Base64.NO_WRAP))
                return@let String(bytes, Charsets.UTF_8)
            }
            IntentUtils.trace(result, "decrypted return")
            return result
        } catch (e: Exception) {
            IntentUtils.traceError(e)

            Logger.error(e)
            CrashLogger.logException(e, false)

            // On the first failure the ciphers are rebuilt and the call is tried once more
            return if (retry) {
                null
            } else {
                init()
                decrypt(source, true)
            }

        }
    }

    /**
     * Follows the same retry rule as decrypt; NO_WRAP keeps the Base64 output on one line,
     * matching the NO_WRAP decoding in decrypt.
     */
    @Synchronized fun encrypt(source: String?, retry: Boolean): String? {
        IntentUtils.trace(retry, "-------- encrypt  -------------- retry")
        try {
            val result = source?.let {
                IntentUtils.trace(source, "source")
                val bytes = source.toByteArray(Charsets.UTF_8)
                return@let Base64.encodeToString(encryptor.doFinal(bytes), Base64.NO_WRAP)
            }
            IntentUtils.trace(result, "encrypted return")
            return result
        } catch (e: Exception) {
            IntentUtils.traceError(e)

            Logger.error(e)
            CrashLogger.logException(e, false)

            return if (retry) {
                null
            } else {
                init()
                encrypt(source, true)
            }
        }
    }

    private fun init() {
        IntentUtils.trace("", "-------- SimpleEncryptor Init START ---------------")
        val factory = SecretKeyFactory.getInstance(keyAlgorithm)
        IntentUtils.trace(salt, "salt")
        // Uses two iterations and a 256-bit key length. The same salt and password always give the
        // same key, so text encrypted earlier stays decryptable after a rebuild.
        val keySpec = PBEKeySpec(password, salt, 2, 256)
        IntentUtils.trace(keySpec, "keySpec")
        val tmp = factory.generateSecret(keySpec)
        IntentUtils.trace(tmp, "tmp")
        val secret = SecretKeySpec(tmp.encoded, "AES")
        IntentUtils.trace(secret, "secret")

        encryptor = Cipher.getInstance(cipherTransformation).apply {
            init(Cipher.ENCRYPT_MODE, secret, IvParameterSpec(SimpleEncryptor.iv))
        }
        IntentUtils.trace(encryptor, "init encryptor")

        decryptor = Cipher.getInstance(cipherTransformation).apply {
            init(Cipher.DECRYPT_MODE, secret, IvParameterSpec(SimpleEncryptor.iv))
        }
        IntentUtils.trace(decryptor, "init decryptor")
        IntentUtils.trace("", "-------- SimpleEncryptor Init END ---------------")
    }

    companion object {
        private val iv = byteArrayOf(0x0A, 0x02, 0x03, -0x04, 0x14, 0x49, 0x2f, -0x26, 0x1b, -0x16, 0x0b, -0x14, -0x16, 0x25, 0x24, 0x36)
        private val password = "PBE_PASSWORD_PLACEHOLDER".toCharArray()
    }
}
