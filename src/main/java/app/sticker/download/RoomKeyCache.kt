package app.sticker.download

import java.lang.ref.SoftReference
import java.util.UUID

/**
 * Keeps objects handed between screens behind a string key, so a fragment's arguments carry only
 * the key. Entries are soft references and may be gone when read.
 */
object RoomKeyCache {
    private val entries = HashMap<String, SoftReference<*>>()

    @Synchronized
    fun put(reference: SoftReference<*>): String =
        UUID.randomUUID().toString().also { entries[it] = reference }

    @Synchronized
    fun get(key: String?): Any? = entries[key]?.get()
}
