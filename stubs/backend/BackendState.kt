// Stand-in for the app's backend (and PubNub's network) for tests and the local start:
// the in-memory state that the handlers in BackendApi.kt read and change.
package stubs.backend

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

internal fun newId(): String = UUID.randomUUID().toString()

internal fun newKey(): String = newId().replace("-", "")

private val utc = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

/** The form the app parses: UTC with a literal Z. */
internal fun fmt(t: Instant): String = utc.format(t)

internal fun now(): Long = System.currentTimeMillis()

/** Thrown by a handler; answered in the app's error shape with this HTTP status. */
internal class ApiError(val http: Int, val code: String, message: String, val display: String = "SNACK") :
    Exception(message)

internal fun fail(http: Int, code: String, message: String, display: String = "SNACK"): Nothing =
    throw ApiError(http, code, message, display)

/** A profile, keyed by the sign-in account that made it. */
internal class User(val nid: Int, val accountId: String, var userName: String, var displayName: String, var imageUrl: String) {
    val sid = newId()
    val channelKey = newKey()
    val createdAt: Instant = Instant.now()
    var lastVisit: Instant = createdAt
    var bio: String? = null
    var website: String? = null
    var openLink: String? = null
    val earlierImages = ArrayList<String>()
    var topics = listOf<String>()
    var frequency = "MID"
    var activity = "online"
    var pushToken: String? = null
    var supportReceiver = false
    var payLinked = false
    var session: Session? = null
    val following = linkedSetOf<Int>()
    val followers = linkedSetOf<Int>()
    val nf = HashMap<Int, String>()
    val hiddenProfiles = HashSet<Int>()
    val hiddenRooms = HashSet<String>()
    val notifications = ArrayList<Notification>()
}

/** An app token given out by login or sign-up; state is OK, EXPIRED, REPLACED (another device took over) or CLOSED. */
internal class Session(val token: String, val nid: Int, val device: String) {
    var state = "OK"
}

internal class Member(val nid: Int, var role: String) {
    val joinedAt = now()
    var updatedAt = joinedAt
}

internal class Notice(val description: String?, val additionalLink: String?, val additionalLinkVisible: Boolean)

/** A live room (RUNNING), a schedule (SCHEDULED) or an ended one (ENDED). */
internal class Room(val sid: String, var title: String, var visibility: String, val hostNid: Int, var topics: List<String>) {
    var status = "RUNNING"
    var scheduledAt: Instant? = null
    val cipherKey = newKey()
    val secret = newKey()
    var notice = Notice(null, null, false)
    var raisingHand = true
    val createdAt = now()
    val members = LinkedHashMap<Int, Member>()
    val hands = linkedSetOf<Int>()
    val speakerInvites = HashSet<Int>()
    val invited = HashSet<Int>()
    val kicked = HashSet<Int>()
    val alerted = linkedSetOf<Int>()
}

internal class Notification(val type: String, val actor: User, val text: String, val scheme: String, val room: Room? = null) {
    val id = newId()
    val at: Instant = Instant.now()
    var marked = false
}

/** The topic catalogue that the app config hands out: category, Korean and English name, emoji. */
internal val TOPICS = listOf(
    listOf("LOVE", "연애", "Love", "🥰"),
    listOf("CONCERN_COUNSELING", "고민상담", "Advice", "🤔"),
    listOf("MUSIC", "음악", "Music", "🎵"),
    listOf("MOVIE", "영화", "Movies", "🎬"),
    listOf("BOOK", "책", "Books", "📚"),
    listOf("SPORTS", "스포츠", "Sports", "⚽"),
    listOf("TECH", "기술", "Tech", "💻"),
    listOf("TRAVEL", "여행", "Travel", "✈️"),
)

internal fun topicsJson(ids: List<String>) = TOPICS.filter { it[0] in ids }.map {
    mapOf("category" to it[0], "categoryName" to mapOf("ko" to it[1], "en" to it[2]), "categoryEmoji" to it[3])
}
