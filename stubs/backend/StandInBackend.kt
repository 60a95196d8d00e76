// Stand-in for the app's backend (and PubNub's network) for tests and the local start:
// one local HTTP server for the REST API, image uploads and downloads, plain web pages and the
// messaging SDK's requests, all keeping their state in memory.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class StandInBackend {
    internal val gson = Gson()
    internal val lock = Any()
    internal val hub = PubSubHub(gson)
    internal val users = LinkedHashMap<Int, User>()
    internal val sessions = HashMap<String, Session>()
    internal val rooms = LinkedHashMap<String, Room>()
    internal val images = HashMap<String, Pair<String, ByteArray>>()
    internal val uploads = HashSet<String>()
    internal val reportLog = ArrayList<String>()
    internal var nextNid = 1
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    /** Cipher key of the notice channel; the app reads it from the app config. */
    val noticeKey = newKey()
    val noticeChannel = "mmoa-notice"
    /** Logins from an app version below this one are refused with the forced-update answer. */
    @Volatile var minAppVersion = "0"
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port/"
    val pubnubOrigin get() = "127.0.0.1:$port"

    /** While true, every request is dropped unanswered, as when this machine's network is down. */
    @Volatile var offline = false

    fun start(port: Int = 0): StandInBackend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-backend").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        this.port = s.address.port
        return this
    }

    fun close() {
        hub.close()
        server?.stop(0)
        pool?.shutdownNow()
    }

    /** Every app token given out so far now answers EXPIRED_APP_TOKEN; the app gets a new one by logging in again. */
    fun expireTokens() = synchronized(lock) { sessions.values.filter { it.state == "OK" }.forEach { it.state = "EXPIRED" } }

    /** Makes a profile for a sign-in account as sign-up does, without a session; returns its profileSid. */
    fun createUser(accountId: String, userName: String, displayName: String = userName): String =
        synchronized(lock) { newUser(accountId, userName, displayName, null).sid }

    /**
     * Runs one REST call as the given profile through the same handler the app reaches, e.g.
     * call(sid, "POST", "api/rooms/join/$room", mapOf("fromInvitation" to false)); returns the
     * answer's JSON, or throws IllegalStateException with the error's code.
     */
    fun call(profileSid: String, method: String, path: String, body: Any? = null): String = synchronized(lock) {
        val u = users.values.firstOrNull { it.sid == profileSid } ?: error("no profile $profileSid")
        val c = Call(this, method, segments(path.substringBefore('?')), query(path.substringAfter('?', "")),
            body?.let { gson.toJson(it) }.orEmpty(), Headers(), u)
        try {
            gson.toJson(route(c) ?: emptyMap<String, Any>())
        } catch (e: ApiError) {
            throw IllegalStateException("${e.code}: ${e.message}")
        }
    }

    /** Sends a MESSAGE with this text on the notice channel (displayType DEFAULT, ERROR or ALERT). */
    fun broadcast(text: String, displayType: String = "DEFAULT") =
        hub.publish(noticeChannel, event("MESSAGE", mapOf("message" to mapOf("ko" to text, "en" to text), "displayType" to displayType)), noticeKey)

    /** The report bodies received so far, as JSON. */
    val reports: List<String> get() = synchronized(lock) { reportLog.toList() }

    /** The push token the app last sent for this profile. */
    fun pushToken(profileSid: String): String? = synchronized(lock) { users.values.firstOrNull { it.sid == profileSid }?.pushToken }

    private class Reply(val status: Int, val type: String, val bytes: ByteArray)

    private fun json(status: Int, v: Any?) = Reply(status, "application/json; charset=utf-8", gson.toJson(v ?: emptyMap<String, Any>()).toByteArray())

    private fun handle(x: HttpExchange) {
        try {
            if (offline) return
            val path = segments(x.requestURI.rawPath)
            val q = query(x.requestURI.rawQuery.orEmpty())
            val body = x.requestBody.readBytes()
            val reply = try {
                when (path.firstOrNull()) {
                    "v2", "time" -> json(200, hub.serve(path, q))
                    "static", "web" -> page(x.requestURI.rawPath, x.requestURI.rawQuery)
                    "images" -> synchronized(lock) { serveImage(path.getOrNull(1)) }
                    "upload" -> synchronized(lock) { upload(path.getOrNull(1), body) }
                    else -> {
                        val c = Call(this, x.requestMethod, path, q, String(body, Charsets.UTF_8), x.requestHeaders, null)
                        json(200, synchronized(lock) { route(c) })
                    }
                }
            } catch (x: Exception) {
                val e = x as? ApiError ?: ApiError(500, "GENERAL", x.toString())
                json(e.http, mapOf("statusCode" to e.code, "displayType" to e.display, "subject" to e.code,
                    "message" to mapOf("ko" to e.message, "en" to e.message)))
            }
            x.responseHeaders.add("Content-Type", reply.type)
            x.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
            x.responseBody.use { it.write(reply.bytes) }
        } catch (e: Exception) {
            runCatching { x.sendResponseHeaders(500, -1) }
        } finally {
            x.close()
        }
    }

    /** Any page under /static/ or /web/ is a plain page that names its own path. */
    private fun page(path: String, query: String?): Reply {
        val p = (path + (query?.let { "?$it" } ?: "")).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        return Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$p</title></head><body><h1>$p</h1></body></html>".toByteArray())
    }

    private fun serveImage(id: String?): Reply {
        if (id == "default" && "default" !in images) {
            val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            img.createGraphics().apply { color = java.awt.Color(0x9E9E9E); fillRect(0, 0, 96, 96); dispose() }
            images["default"] = "image/png" to ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
        val (type, bytes) = images[id] ?: fail(404, "CAN_NOT_HANDLE_REQUEST", "No image $id")
        return Reply(200, type, bytes)
    }

    /** Takes the multipart part named "file" for an upload URL given out by api/profile/upload-path. */
    private fun upload(token: String?, body: ByteArray): Reply {
        if (token == null || !uploads.remove(token)) fail(404, "CAN_NOT_HANDLE_REQUEST", "Unknown upload URL")
        val text = String(body, Charsets.ISO_8859_1)
        val delimiter = "\r\n" + text.substringBefore("\r\n")
        val part = ("\r\n" + text).split(delimiter).firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"file\"") }
            ?: fail(400, "INPUT_VALIDATION_FAIL", "No file part")
        val head = part.substringBefore("\r\n\r\n")
        val bytes = part.substringAfter("\r\n\r\n").toByteArray(Charsets.ISO_8859_1)
        val type = Regex("(?i)content-type: *([^\r\n;]+)").find(head)?.groupValues?.get(1) ?: "image/jpeg"
        val id = newId()
        images[id] = type to bytes
        val url = "${baseUrl}images/$id"
        return json(200, mapOf("fileSize" to mapOf("original" to bytes.size, "service" to bytes.size),
            "https" to mapOf("original" to url, "image" to url, "download" to url, "path" to "/images/$id", "info" to url)))
    }

    private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }

    private fun query(q: String) = q.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}

/** One request: its route is matched with at(), and me() names the signed-in profile. */
internal class Call(
    val b: StandInBackend, val method: String, val segs: List<String>, val query: Map<String, String>,
    raw: String, private val headers: Headers, private val asUser: User?,
) {
    var p = listOf<String>()
    val body: JsonObject = try {
        JsonParser.parseString(raw).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    } catch (e: Exception) {
        fail(400, "INPUT_VALIDATION_FAIL", "Body is not JSON")
    }

    /** pattern segments: literal, or * for a path value that goes to p. */
    fun at(m: String, pattern: String): Boolean {
        val ps = pattern.split('/')
        if (m != method || ps.size != segs.size) return false
        val vars = ArrayList<String>()
        for (i in ps.indices) if (ps[i] == "*") vars += segs[i] else if (ps[i] != segs[i]) return false
        p = vars
        return true
    }

    fun header(name: String): String? = headers.getFirst(name)
    fun device() = header("X-kakao-mmoa-uuid").orEmpty()
    fun s(k: String, o: JsonObject = body): String? = o.get(k)?.takeUnless { it.isJsonNull }?.asString
    fun bool(k: String): Boolean? = body.get(k)?.takeUnless { it.isJsonNull }?.asBoolean
    fun list(k: String): List<JsonElement> = body.get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
    fun q(k: String) = query[k].orEmpty()

    /** The sign-in account id from the sign-in SDK stand-in's access token "<maker>-<accountId>-<random>". */
    fun account(): String = header("ACCESS-TOKEN")?.takeIf { it.startsWith("kakao-") }
        ?.substringAfter("kakao-")?.substringBeforeLast('-')?.takeIf { it.isNotEmpty() }
        ?: fail(401, "WRONG_ACCESS_TOKEN", "The sign-in token is missing or malformed")

    fun me(): User {
        asUser?.let { return it }
        val token = header("Authorization")?.removePrefix("Bearer")?.trim()
        if (token.isNullOrEmpty()) fail(401, "NOT_EXIST_APP_TOKEN", "Sign in first")
        val s = b.sessions[token] ?: fail(401, "INVALID_USER_REQUEST", "Unknown app token")
        when (s.state) {
            "EXPIRED" -> fail(401, "EXPIRED_APP_TOKEN", "The app token has expired")
            "REPLACED" -> fail(401, "NOT_ALLOWED_CURRENT_DEVICE", "This account signed in on another device", "NOT_ALLOWED_DIVICE")
            "CLOSED" -> fail(401, "INVALID_USER_REQUEST", "Signed out")
        }
        val u = b.users[s.nid] ?: fail(401, "INVALID_USER_REQUEST", "The profile is gone")
        u.lastVisit = java.time.Instant.now()
        return u
    }
}
