// Stand-in for the app's backend (and PubNub's network) for tests and the local start:
// answers the messaging SDK's subscribe (long poll), heartbeat, leave and time requests and
// delivers the events that the backend publishes, encrypted with the channel's cipher key.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.pubnub.api.vendor.Crypto

internal class PubSubHub(private val gson: Gson) {
    private class Msg(val tt: Long, val channel: String, val data: JsonElement)

    private val lock = Object()
    private val log = ArrayList<Msg>()
    private var last = now() * 10_000
    private var closed = false

    /**
     * A subscriber without a cipher key gets the JSON itself; one with a key gets the SDK's cipher
     * text, with a random IV as the SDK's configuration uses by default.
     */
    fun publish(channel: String, message: Any, cipherKey: String?) {
        val json = gson.toJson(message)
        val data = if (cipherKey == null) JsonParser.parseString(json) else JsonPrimitive(Crypto(cipherKey, true).encrypt(json))
        synchronized(lock) {
            last = maxOf(last + 1, now() * 10_000)
            log += Msg(last, channel, data)
            lock.notifyAll()
        }
    }

    fun close() = synchronized(lock) { closed = true; lock.notifyAll() }

    /** path: the URL's segments, starting at "v2" or "time". */
    fun serve(path: List<String>, q: Map<String, String>): Any = when {
        path[0] == "time" -> listOf(synchronized(lock) { last })
        path.getOrNull(1) == "subscribe" && path.size >= 4 -> subscribe(path[2], path[3], q)
        path.getOrNull(1) == "presence" ->
            mapOf("status" to 200, "message" to "OK", "service" to "Presence", "action" to path.last().takeIf { it == "leave" })
        else -> fail(404, "CAN_NOT_HANDLE_REQUEST", "No messaging route ${path.joinToString("/")}")
    }

    /**
     * tt=0 answers at once with the current timetoken; a later tt waits up to 20 s for messages
     * after it on the given channels, or on channels named "<group>_..." for a channel group.
     */
    private fun subscribe(subKey: String, channels: String, q: Map<String, String>): Any {
        val chans = channels.split(',').filter { it.isNotEmpty() }.toSet()
        val groups = q["channel-group"].orEmpty().split(',').filter { it.isNotEmpty() }
        val tt = q["tt"]?.toLongOrNull() ?: 0L
        synchronized(lock) {
            val deadline = now() + 20_000
            var found = listOf<Pair<Msg, String>>()
            while (tt != 0L && !closed) {
                found = log.filter { it.tt > tt }.mapNotNull { m ->
                    (if (m.channel in chans) m.channel else groups.firstOrNull { m.channel.startsWith(it + "_") })?.let { m to it }
                }
                val wait = deadline - now()
                if (found.isNotEmpty() || wait <= 0) break
                lock.wait(wait)
            }
            return mapOf(
                "t" to mapOf("t" to last.toString(), "r" to 1),
                "m" to found.map { (m, match) ->
                    mapOf("a" to "1", "b" to match, "c" to m.channel, "d" to m.data, "k" to subKey, "p" to mapOf("t" to m.tt.toString(), "r" to 1))
                },
            )
        }
    }
}
