package app.sticker.download

import java.util.UUID

/**
 * Hands an object that can't travel in an Intent to the started screen: the caller stores it and
 * puts the returned key in the intent.
 */
object Transporter {
    private val objects = HashMap<String, Any>()

    @JvmStatic
    @Synchronized
    fun store(value: Any): String {
        val key = UUID.randomUUID().toString()
        objects[key] = value
        return key
    }

    @JvmStatic
    @Synchronized
    fun get(key: String?): Any? = objects[key]
}
