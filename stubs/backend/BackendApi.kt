// Stand-in for the app's backend (and PubNub's network) for tests and the local start:
// the REST endpoints of the app's Retrofit services, answered from the request and the state,
// with the messaging events that each change of a room or a user sends.
package stubs.backend

import java.time.Instant
import java.time.OffsetDateTime

private const val MOD = "MODERATOR"

internal fun StandInBackend.route(c: Call): Any? = with(c) {
    when {
        // sign-in, sign-up, app config, name checks
        at("POST", "api/user/signup") -> signup(c)
        at("POST", "api/user/login") -> login(c, false)
        at("POST", "api/user/force-login") -> login(c, true)
        at("POST", "api/user/logout") -> signOut(me())
        at("POST", "api/user/secession") -> me().let { u ->
            signOut(u)
            users.remove(u.nid)
            rooms.values.removeIf { it.hostNid == u.nid && it.status == "SCHEDULED" }
            users.values.forEach { it.following -= u.nid; it.followers -= u.nid }
            null
        }
        at("GET", "api/app-config") -> mapOf("noticeKey" to noticeKey, "topicList" to topicsJson(TOPICS.map { it[0] }))
        at("POST", "api/check-valid-displayname") -> validity(displayNameReasons(s("displayName")))
        at("POST", "api/check-valid-username") -> validity(userNameReasons(s("userName")))
        // follow
        at("GET", "api/followers/*") -> user(p[0]).followers.let { paged(it.mapNotNull(users::get).map { u -> profile(u, me()) }, q("pivot"), "followers") }
        at("GET", "api/following/*") -> user(p[0]).following.let { paged(it.mapNotNull(users::get).map { u -> profile(u, me()) }, q("pivot"), "following") }
        at("POST", "api/follow") -> follow(me(), user(s("targetProfileSid")), true)
        at("POST", "api/unfollow") -> follow(me(), user(s("targetProfileSid")), false)
        at("PUT", "api/follow/nf") -> {
            val t = user(s("targetProfileSid"))
            val nf = s("nf")?.takeIf { it == "ALWAYS" || it == "DEFAULT" } ?: fail(400, "INPUT_VALIDATION_FAIL", "nf is ALWAYS or DEFAULT")
            me().nf[t.nid] = nf
            mapOf("nf" to nf)
        }
        // profile
        at("GET", "api/profile") -> me().let { profile(it, it) }
        at("GET", "api/profile/pubsubChannel") -> me().let { mapOf("channelName" to it.sid, "channelKey" to it.channelKey) }
        at("GET", "api/profile/upload-path") -> {
            runCatching { me() }.getOrNull() ?: account() // sign-up uploads its photo before it has an app token
            val t = newId()
            uploads += t
            mapOf("url" to "${baseUrl}upload/$t", "method" to "POST")
        }
        at("GET", "api/profile/recommendation") || at("GET", "api/profile/recommendation/welcome") -> recommend(me(), null, q("size"))
        at("GET", "api/profile/recommendation/with/*") -> recommend(me(), user(p[0]), q("size"))
        at("DELETE", "api/profile/recommendation/*") -> { me().hiddenProfiles += user(p[0]).nid; null }
        at("PUT", "api/profile/interest-topics") -> {
            me().topics = list("topicList").map { it.asString }.filter { id -> TOPICS.any { it[0] == id } }.distinct()
            null
        }
        at("PUT", "api/profile/update-profile-image") -> edit(me(), true) {
            val earlier = it.imageUrl
            it.imageUrl = s("imageUrl")?.takeIf { u -> u.startsWith("${baseUrl}images/") }
                ?: fail(400, "CAN_NOT_UPDATE_USER_PROFILE", "Upload the image first")
            it.earlierImages.remove(it.imageUrl)
            if (earlier != it.imageUrl && !earlier.endsWith("/images/default")) it.earlierImages.add(0, earlier)
        }
        // the photos this user set before the current one, newest first
        at("GET", "api/profile/previous-profile-images") -> mapOf("images" to me().earlierImages.map { mapOf("imageUrl" to it) })
        at("PUT", "api/profile/update-display-name") -> edit(me(), true) {
            val name = s("displayName")?.trim().orEmpty()
            if (displayNameReasons(name).isNotEmpty()) fail(400, "CAN_NOT_UPDATE_USER_PROFILE", "This display name is not allowed")
            it.displayName = name
        }
        at("PUT", "api/profile/update-bio") -> edit(me(), false) { it.bio = s("bio") }
        at("PUT", "api/profile/update-website-link") -> edit(me(), false) { it.website = s("websiteLink")?.takeIf { l -> l.isNotBlank() } }
        at("PUT", "api/profile/open-profile-link") -> edit(me(), false) { it.openLink = s("openProfileLinkUrl")?.takeIf { l -> l.isNotBlank() } }
        at("DELETE", "api/profile/open-profile-link") -> edit(me(), false) { it.openLink = null }
        at("GET", "api/profile/*") -> profile(user(p[0]), me())
        // rooms and schedules
        at("POST", "api/rooms/join/*") -> join(me(), room(p[0]))
        at("POST", "api/rooms/create-join") -> {
            val title = s("title")?.trim().orEmpty()
            me().let { roomJson(createRoom(it, title, visibility(s("visibility")), list("topicList").map { t -> t.asString }), it) }
        }
        at("POST", "api/rooms/create-join-with-friend") -> {
            val u = me()
            val friends = list("profileSids").map { user(it.asString) }
            val r = createRoom(u, (listOf(u) + friends).joinToString(", ") { it.displayName }, "CLOSED", emptyList())
            invite(u, r, friends)
            roomJson(r, u)
        }
        at("POST", "api/rooms/leave/*") -> { leave(me(), room(p[0])); null }
        // upcoming: schedules, and the started ones while they run (the list offers to join them)
        at("GET", "api/rooms/scheduled") -> roomPage(me(), q("pivot")) { it.status == "SCHEDULED" || it.status == "RUNNING" && it.scheduledAt != null }
        at("GET", "api/rooms/my-scheduled") -> me().let { u -> roomPage(u, q("pivot")) { it.status == "SCHEDULED" && it.hostNid == u.nid } }
        at("GET", "api/rooms/notification/scheduled") -> me().let { u -> roomPage(u, q("pivot")) { it.status == "SCHEDULED" && u.nid in it.alerted } }
        at("GET", "api/rooms/my-plan") -> {
            val u = me()
            val from = runCatching { OffsetDateTime.parse(q("startAt")).toInstant() }.getOrNull()
            val to = runCatching { OffsetDateTime.parse(q("endAt")).toInstant() }.getOrNull()
            roomPage(u, "") { r ->
                val t = r.scheduledAt
                r.status == "SCHEDULED" && (r.hostNid == u.nid || u.nid in r.alerted) && t != null &&
                    (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to))
            }
        }
        at("GET", "api/rooms/recommendation") -> me().let { u ->
            roomPage(u, q("pivot"), compareBy<Room> { it.sid != q("joinedRoomSid") }.thenByDescending { it.members.size }) {
                it.status == "RUNNING" && it.sid !in u.hiddenRooms
            }
        }
        at("DELETE", "api/rooms/recommendation/*") -> { me().hiddenRooms += p[0]; null }
        at("GET", "api/rooms/schedule/*") -> roomJson(visible(room(p[0]), me()), me())
        at("POST", "api/rooms/schedule") -> {
            val u = me()
            val r = Room(newId(), "", "PUBLIC", u.nid, emptyList()).apply { status = "SCHEDULED" }
            editSchedule(c, r)
            rooms[r.sid] = r
            u.followers.mapNotNull(users::get).forEach {
                notify(it, "SCHEDULED_ROOM_CREATE", u, "${u.displayName} scheduled \"${r.title}\" at ${fmt(r.scheduledAt!!)}", "mmoa://schedule/${r.sid}", r)
            }
            roomJson(r, u)
        }
        at("PUT", "api/rooms/schedule/*") -> schedule(p[0], me()).let { editSchedule(c, it); roomJson(it, me()) }
        at("DELETE", "api/rooms/schedule/*") -> { rooms.remove(schedule(p[0], me()).sid); null }
        at("POST", "api/rooms/start-scheduled") -> {
            val u = me()
            val r = schedule(s("roomSid"), u)
            r.status = "RUNNING"
            enter(u, r, MOD)
            r.alerted.mapNotNull(users::get).forEach {
                notify(it, "SCHEDULED_ROOM_START", u, "\"${r.title}\" has started", "mmoa://room/${r.sid}", r)
            }
            roomJson(r, u)
        }
        at("PUT", "api/my-activity") -> { me().activity = s("state") ?: "online"; null }
        at("GET", "api/rooms/*/notice") -> noticeJson(visible(room(p[0]), me()))
        at("PATCH", "api/rooms/*/notice") -> {
            val r = moderated(room(p[0]), me())
            r.notice = Notice(s("description"), s("additionalLink"), bool("additionalLinkVisible") == true)
            val n = noticeJson(r)
            publish(r, r.sid, "CHANGE_NOTICE", n + ("notice" to n))
            n
        }
        at("PATCH", "api/rooms/*/visibility") -> {
            val r = moderated(room(p[0]), me())
            r.visibility = visibility(s("visibility"))
            publish(r, r.sid, "CHANGE_VISIBILITY", mapOf("visibility" to r.visibility))
            null
        }
        at("PATCH", "api/rooms/*/raising-hand") -> {
            val r = moderated(room(p[0]), me())
            r.raisingHand = bool("raisingHand") ?: fail(400, "INPUT_VALIDATION_FAIL", "raisingHand is missing")
            publish(r, r.sid, "CHANGE_RAISE_HAND", mapOf("raisingHand" to r.raisingHand))
            null
        }
        at("POST", "api/rooms/*/invite-member") -> {
            val u = me()
            val r = member(room(p[0]), u)
            invite(u, r, list("profileSids").map { user(it.asString) })
            null
        }
        at("GET", "api/rooms/*") -> roomJson(visible(room(p[0]), me()), me())
        at("DELETE", "api/rooms/*") -> { end(moderated(room(p[0]), me())); null }
        at("GET", "api/operation/raiseHands") -> member(room(q("roomSid")), me()).let { r ->
            mapOf("raiseHands" to r.hands.mapNotNull { n -> r.members[n]?.let { m -> chatUser(users.getValue(n), m) } })
        }
        at("POST", "api/operation/*") -> { operation(c, p[0]); null }
        at("GET", "api/friends-for-invite-room") -> me().let { u ->
            val r = rooms[q("roomSid")]
            mapOf("friends" to u.following.mapNotNull(users::get).filter { r == null || it.nid !in r.members }.map { friend(it) })
        }
        at("GET", "api/friends-activity") -> me().let { u ->
            mapOf("friends" to u.following.mapNotNull(users::get).map { friend(it) }.sortedBy { listOf("IN_ROOM", "ONLINE", "OFFLINE").indexOf(it["state"]) })
        }
        at("POST", "api/reaction") -> {
            val u = me()
            val r = member(room(s("roomSid")), u)
            val emoji = s("emoji") ?: fail(400, "INPUT_VALIDATION_FAIL", "emoji is missing")
            publish(r, "${r.sid}_reaction_0", "REACTION", mapOf("profileNid" to u.nid, "profileSid" to u.sid, "emoji" to emoji))
            null
        }
        // notifications and settings
        at("GET", "api/notification/history/state") -> me().let { u ->
            mapOf("hasUnMarked" to u.notifications.any { !it.marked }, "profileNid" to u.nid, "profileSid" to u.sid)
        }
        at("GET", "api/notification/history") -> me().let { u ->
            mapOf("history" to u.notifications.reversed().map { notificationJson(it) }, "profileNid" to u.nid, "profileSid" to u.sid)
                .also { u.notifications.forEach { it.marked = true } }
        }
        at("DELETE", "api/notification/history") -> { me().notifications.removeIf { it.id == s("id") }; null }
        at("POST", "api/notification/scheduled-room") -> alert(me(), room(s("roomSid")), true)
        at("DELETE", "api/notification/scheduled-room/*") -> alert(me(), room(p[0]), false)
        at("PATCH", "api/setting/token") -> { me().pushToken = s("token"); null }
        at("GET", "api/setting") -> me().let { u ->
            mapOf("profileSid" to u.sid, "profileNid" to u.nid, "frequency" to u.frequency, "topicList" to topicsJson(u.topics))
        }
        at("PATCH", "api/setting/frequency") -> {
            me().frequency = s("frequency")?.takeIf { it in listOf("HIGH", "MID", "LOW") } ?: fail(400, "INPUT_VALIDATION_FAIL", "frequency is HIGH, MID or LOW")
            null
        }
        // support (receiving money through a pay link)
        at("POST", "api/support/receiver") || at("DELETE", "api/support/receiver") -> { me().supportReceiver = method == "POST"; null }
        at("PUT", "api/support/kakaopay/link") || at("DELETE", "api/support/kakaopay/link") -> { me().payLinked = method == "PUT"; null }
        // search and reports
        at("GET", "api/search/profile") -> me().let { u ->
            val w = q("q").trim()
            paged(users.values.filter { w.isNotEmpty() && (it.userName.contains(w, true) || it.displayName.contains(w, true)) }.map { profile(it, u) }, q("pivot"), "profiles")
        }
        at("GET", "api/search/room") -> search(me(), q("q"), q("pivot"), "RUNNING")
        at("GET", "api/search/schedule") -> search(me(), q("q"), q("pivot"), "SCHEDULED")
        at("POST", "api/report") -> { me(); reportLog += body.toString(); null }
        at("POST", "api/report/illegal-scanning") -> { me(); reportLog += body.toString(); mapOf("url" to "${baseUrl}web/report/${reportLog.size}") }
        else -> fail(404, "CAN_NOT_HANDLE_REQUEST", "No route $method /${segs.joinToString("/")}")
    }
}

// ---- accounts and sessions

private fun StandInBackend.signup(c: Call): Any {
    val acc = c.account()
    if (users.values.any { it.accountId == acc }) fail(400, "INVALID_USER_REQUEST", "This account already has a profile")
    val prof = c.body.get("profile")?.takeIf { it.isJsonObject }?.asJsonObject ?: fail(400, "INPUT_VALIDATION_FAIL", "profile is missing")
    val name = c.s("userName", prof)?.trim().orEmpty()
    val reasons = userNameReasons(name)
    if (reasons.isNotEmpty()) fail(400, "INPUT_VALIDATION_FAIL", "User name not allowed: ${reasons.joinToString()}")
    val u = newUser(acc, name, c.s("displayName", prof)?.takeIf { it.isNotBlank() } ?: name, c.s("imageUrl", prof))
    return mapOf("token" to openSession(u, c.device()))
}

internal fun StandInBackend.newUser(accountId: String, userName: String, displayName: String, imageUrl: String?): User {
    if (users.values.any { it.accountId == accountId || it.userName == userName }) error("account or user name taken")
    val img = imageUrl?.takeIf { it.startsWith("${baseUrl}images/") } ?: "${baseUrl}images/default"
    return User(nextNid++, accountId, userName, displayName, img).also { users[it.nid] = it }
}

/**
 * A second device is refused unless it forces the login; then the first device's tokens stop working and it gets
 * DEVICE_CHANGE. A new login on the same device leaves its earlier tokens as they were, so calls still in flight
 * with one keep working until it expires.
 */
private fun StandInBackend.login(c: Call, force: Boolean): Any {
    val acc = c.account()
    val version = { v: String? -> v.orEmpty().split('.').map { it.toIntOrNull() ?: 0 } + List(3) { 0 } }
    if ((version(c.header("X-kakao-mmoa-version")) zip version(minAppVersion)).firstOrNull { it.first != it.second }.let { it != null && it.first < it.second })
        fail(400, "DEPRECATED_VERSION", "This version is no longer supported", "UPDATE")
    val u = users.values.firstOrNull { it.accountId == acc } ?: fail(404, "USER_NOT_FOUND", "No profile for this account")
    val dev = c.device()
    val cur = u.session
    if (cur != null && cur.device != dev) {
        if (!force) fail(409, "NOT_ALLOWED_MULTIPLE_DEVICE", "This account is signed in on another device", "ALERT")
        sessions.values.filter { it.nid == u.nid && it.state != "CLOSED" }.forEach { it.state = "REPLACED" }
        hub.publish(u.sid, event("DEVICE_CHANGE", mapOf("deviceId" to dev)), u.channelKey)
    }
    return mapOf("token" to openSession(u, dev))
}

private fun StandInBackend.openSession(u: User, device: String): String {
    val s = Session(newKey(), u.nid, device)
    sessions[s.token] = s
    u.session = s
    u.lastVisit = Instant.now()
    return s.token
}

private fun StandInBackend.signOut(u: User): Any? {
    sessions.values.filter { it.nid == u.nid }.forEach { it.state = "CLOSED" }
    u.session = null
    rooms.values.filter { u.nid in it.members }.forEach { leave(u, it) }
    return null
}

private fun validity(reasons: List<String>) = mapOf("available" to reasons.isEmpty(), "reason" to reasons)

private fun displayNameReasons(name: String?): List<String> = when {
    name.isNullOrBlank() -> listOf("EMPTY")
    name.trim().length > 20 || name.none { it.isLetterOrDigit() } -> listOf("NOT_ALLOWED_DISPLAYNAME")
    else -> emptyList()
}

private fun StandInBackend.userNameReasons(name: String?): List<String> {
    val n = name?.trim().orEmpty()
    val r = mutableListOf<String>()
    when {
        n.isEmpty() -> r += "EMPTY"
        n.length < 2 -> r += "TOO_SHORT_USERNAME"
        n[0] !in 'a'..'z' -> r += "NOT_ALLOWED_FIRST_CHARACTER"
        !Regex("[a-z0-9._]{2,15}").matches(n) -> r += "NOT_ALLOWED_DISPLAYNAME"
    }
    if (users.values.any { it.userName == n }) r += "ALREADY_EXIST"
    return r
}

// ---- profiles and follows

private fun StandInBackend.user(sid: String?): User =
    users.values.firstOrNull { it.sid == sid } ?: fail(404, "USER_NOT_FOUND", "No profile $sid")

private fun image(url: String) = mapOf("original" to url, "l" to url, "m" to url, "s" to url, "xs" to url)

private fun rel(v: User, u: User) = mapOf(
    "followed" to (v.nid in u.following), "following" to (u.nid in v.following), "me" to (u == v), "nf" to (v.nf[u.nid] ?: "DEFAULT"),
)

private fun StandInBackend.profile(u: User, v: User) = mapOf(
    "profileNid" to u.nid, "profileSid" to u.sid, "userNid" to u.nid, "userName" to u.userName, "displayName" to u.displayName,
    "image" to image(u.imageUrl), "bio" to u.bio, "websiteUrl" to u.website, "openProfileLinkUrl" to u.openLink,
    "defaultYN" to if (u.imageUrl.endsWith("/images/default")) "Y" else "N", "status" to "S",
    "followerCount" to u.followers.size, "followingCount" to u.following.size, "relationship" to rel(v, u), "createdAt" to fmt(u.createdAt),
    "support" to mapOf("isAvailable" to u.supportReceiver, "supports" to listOf(mapOf("type" to "KAKAOPAY", "isActivated" to u.payLinked,
        "info" to mapOf("link" to "${baseUrl}web/support/${u.sid}").takeIf { u.payLinked }))),
)

private fun StandInBackend.follow(u: User, t: User, on: Boolean): Any {
    if (t == u) fail(400, "CAN_NOT_HANDLE_REQUEST", "You cannot follow yourself")
    if (on && u.following.add(t.nid)) {
        t.followers += u.nid
        notify(t, "FOLLOW", u, "${u.displayName} started following you", "mmoa://profile/${u.sid}")
    } else if (!on && u.following.remove(t.nid)) {
        t.followers -= u.nid
        u.nf -= t.nid
    }
    return rel(u, t)
}

/** Suggestions: profiles not yet followed or hidden, near `with` when given, most shared topics and followers first. */
private fun StandInBackend.recommend(u: User, with: User?, size: String): Any {
    val list = users.values.filter {
        it != u && it != with && it.nid !in u.following && it.nid !in u.hiddenProfiles &&
            (with == null || it.nid in with.following || it.nid in with.followers)
    }.sortedWith(compareByDescending<User> { it.topics.count(u.topics::contains) }.thenByDescending { it.followers.size })
        .take(size.toIntOrNull() ?: 20)
    return mapOf("profiles" to list.map { profile(it, u) }, "size" to list.size, "impressionId" to newId())
}

/** Changes the profile; a name or image change is sent to the room the profile is in. */
private fun StandInBackend.edit(u: User, inRoom: Boolean, change: (User) -> Unit): Any {
    change(u)
    if (inRoom) rooms.values.filter { u.nid in it.members }.forEach { r ->
        publish(r, r.sid, "UPDATE_PROFILE", mapOf("members" to listOf(chatUser(u, r.members.getValue(u.nid))), "profileNid" to u.nid))
    }
    return profile(u, u)
}

private fun StandInBackend.state(u: User) = when {
    rooms.values.any { it.status == "RUNNING" && u.nid in it.members } -> "IN_ROOM"
    u.session?.state.let { it == "OK" || it == "EXPIRED" } && u.activity != "offline" -> "ONLINE"
    else -> "OFFLINE"
}

/** Fits FriendModel and InviteProfileModel. */
private fun StandInBackend.friend(u: User): Map<String, Any?> {
    val r = rooms.values.firstOrNull { it.status == "RUNNING" && u.nid in it.members }
    return mapOf(
        "displayName" to u.displayName, "image" to image(u.imageUrl), "lastVisitAt" to fmt(u.lastVisit), "profileNid" to u.nid,
        "profileSid" to u.sid, "state" to state(u), "status" to "S",
        "roomCurrently" to r?.let { mapOf("roomSid" to it.sid, "roomTitle" to it.title, "titleStatus" to "S") },
    )
}

private fun StandInBackend.notify(to: User, type: String, actor: User, text: String, scheme: String, room: Room? = null) {
    if (to != actor) to.notifications += Notification(type, actor, text, scheme, room)
}

private fun StandInBackend.notificationJson(n: Notification): Map<String, Any?> {
    val r = n.room
    val gone = r != null && rooms[r.sid] !== r
    return mapOf(
        "id" to n.id, "imageUrl" to n.actor.imageUrl, "isMarked" to n.marked, "type" to n.type, "updatedAt" to fmt(n.at),
        "text" to mapOf("ko" to n.text, "en" to n.text),
        "meta" to mapOf(
            "bold" to mapOf("ko" to n.actor.displayName, "en" to n.actor.displayName), "profileSid" to n.actor.sid, "scheme" to n.scheme,
            "scheduledAt" to r?.scheduledAt?.let(::fmt), "isDeleted" to gone, "isEnded" to (r?.status == "ENDED"),
            "profileStatus" to r?.let { if (gone) "W" else mapOf("SCHEDULED" to "S", "RUNNING" to "A").getOrDefault(it.status, "W") },
        ),
    )
}

// ---- rooms

private fun StandInBackend.room(sid: String?): Room = rooms[sid] ?: fail(404, "CAN_NOT_FIND_ROOM", "No room $sid")

private fun visibility(v: String?) = v?.takeIf { it in listOf("PUBLIC", "SOCIAL", "CLOSED") } ?: fail(400, "INPUT_VALIDATION_FAIL", "visibility is PUBLIC, SOCIAL or CLOSED")

private fun speakers(r: Room) = r.members.values.filter { it.role == MOD || it.role == "SPEAKER" }

/** PUBLIC: everyone; SOCIAL: profiles that a speaker follows; CLOSED: invited ones; members and the host always. */
private fun StandInBackend.canSee(r: Room, u: User) = r.status != "ENDED" && (u.nid in r.members || u.nid == r.hostNid || when (r.visibility) {
    "PUBLIC" -> true
    "SOCIAL" -> speakers(r).any { users[it.nid]?.following?.contains(u.nid) == true }
    else -> u.nid in r.invited
})

private fun StandInBackend.visible(r: Room, u: User) = r.takeIf { canSee(it, u) } ?: fail(404, "CAN_NOT_FIND_ROOM", "This room is not open to you")

private fun member(r: Room, u: User) = r.takeIf { u.nid in it.members } ?: fail(403, "CAN_NOT_HANDLE_REQUEST", "You are not in this room")

private fun moderated(r: Room, u: User) = r.takeIf { it.members[u.nid]?.role == MOD } ?: fail(403, "CAN_NOT_HANDLE_REQUEST", "Only a moderator can do this")

private fun StandInBackend.schedule(sid: String?, u: User) = room(sid).takeIf { it.status == "SCHEDULED" && it.hostNid == u.nid }
    ?: fail(403, "CAN_NOT_HANDLE_REQUEST", "Only the host can change a schedule that has not started")

private fun chatUser(u: User, m: Member?, role: String? = m?.role) = mapOf(
    "profileSid" to u.sid, "profileNid" to u.nid, "displayName" to u.displayName, "image" to image(u.imageUrl),
    "role" to role, "joinedAt" to (m?.joinedAt ?: 0L), "updatedAt" to (m?.updatedAt ?: 0L), "status" to "S",
)

private fun noticeJson(r: Room) = mapOf(
    "description" to r.notice.description, "additionalLink" to r.notice.additionalLink, "additionalLinkVisible" to r.notice.additionalLinkVisible,
)

/** Members get the room's keys; a schedule lists its host as the moderator to come. */
private fun StandInBackend.roomJson(r: Room, v: User): Map<String, Any?> {
    val me = r.members[v.nid]
    val sp = if (r.status == "SCHEDULED") listOfNotNull(users[r.hostNid]?.let { chatUser(it, null, MOD) })
    else speakers(r).sortedBy { it.role != MOD }.map { chatUser(users.getValue(it.nid), it) }
    val au = r.members.values.filter { it.role == "AUDIENCE" }.map { chatUser(users.getValue(it.nid), it) }
    return mapOf(
        "roomSid" to r.sid, "title" to r.title, "visibility" to r.visibility, "status" to r.status,
        "rtcChannelToken" to me?.let { "rtc-${r.sid}-${v.nid}" }, "pubsubCipherKey" to me?.let { r.cipherKey },
        "rtcChannelSecretKey" to me?.let { r.secret }, "joinedMembers" to r.members.size, "speakersAndModerators" to speakers(r).size,
        "notice" to noticeJson(r), "raisingHand" to r.raisingHand, "topicList" to topicsJson(r.topics),
        "scheduledAt" to r.scheduledAt?.let(::fmt), "isNotified" to (v.nid in r.alerted), "isMyScheduledRoom" to (r.hostNid == v.nid),
        "members" to mapOf("speakers" to sp, "closers" to emptyList<Any>(), "audiences" to au), "highlightMembers" to sp,
    )
}

private fun StandInBackend.roomPage(u: User, pivot: String, order: Comparator<Room> = compareBy { it.scheduledAt ?: Instant.ofEpochMilli(it.createdAt) }, pick: (Room) -> Boolean) =
    paged(rooms.values.filter { pick(it) && canSee(it, u) }.sortedWith(order).map { roomJson(it, u) }, pivot, "rooms")

private fun StandInBackend.search(u: User, w: String, pivot: String, status: String) = roomPage(u, pivot) { r ->
    r.status == status && w.isNotBlank() && (r.title.contains(w.trim(), true) || TOPICS.any { it[0] in r.topics && it.any { n -> n.contains(w.trim(), true) } })
}

/** 20 a page; pivot is the offset of the next page, absent on the last one. */
private fun paged(items: List<Any>, pivot: String, key: String): Map<String, Any?> {
    val from = pivot.toIntOrNull()?.coerceIn(0, items.size) ?: 0
    val page = items.subList(from, minOf(items.size, from + 20))
    return mapOf(key to page, "size" to page.size, "pivot" to (from + 20).takeIf { it < items.size }?.toString())
}

internal fun event(action: String, payload: Map<String, Any?>): Map<String, Any?> = mapOf(
    "action" to action, "createdAt" to now(), "actionAt" to now(), "payload" to payload,
    "type" to when (action) {
        "REACTION" -> "REACTION"
        "JOIN_MEMBER", "LEAVE_MEMBER" -> "IMMIGRATION"
        "ROOM_INVITE", "DEVICE_CHANGE" -> "PERSONAL"
        "MESSAGE" -> "BROADCAST"
        "CHANGE_NOTICE" -> "NOTICE"
        "CHANGE_RAISE_HAND", "CHANGE_VISIBILITY", "TERMINATE", "UPDATE_PROFILE" -> "CHANGE"
        else -> "OPERATION"
    },
)

/** Room channels: <room> for all, <room>_moderator, <room>_<profileNid> for one member, <room>_reaction_0. */
private fun StandInBackend.publish(r: Room, channel: String, action: String, payload: Map<String, Any?>) =
    hub.publish(channel, event(action, payload + ("roomSid" to r.sid)), r.cipherKey)

private fun StandInBackend.createRoom(u: User, title: String, visibility: String, topics: List<String>): Room {
    val r = Room(newId(), title, visibility, u.nid, topics.filter { id -> TOPICS.any { it[0] == id } })
    rooms[r.sid] = r
    enter(u, r, MOD)
    u.followers.mapNotNull(users::get).forEach { notify(it, "ROOM_START", u, "${u.displayName} started \"$title\"", "mmoa://room/${r.sid}", r) }
    return r
}

/** Kicked profiles, and ones that may not see the room, stay out. */
private fun StandInBackend.join(u: User, r: Room): Any {
    if (r.status != "RUNNING") fail(404, "CAN_NOT_FIND_ROOM", "This room is not running")
    if (u.nid in r.kicked || !canSee(r, u)) fail(403, "CAN_NOT_JOIN_ROOM", "You cannot join this room")
    if (u.nid !in r.members) enter(u, r, if (u.nid == r.hostNid) MOD else "AUDIENCE")
    return roomJson(r, u)
}

/** One room at a time: entering leaves the room the profile was in. */
private fun StandInBackend.enter(u: User, r: Room, role: String) {
    rooms.values.filter { it !== r && u.nid in it.members }.forEach { leave(u, it) }
    val m = Member(u.nid, role)
    r.members[u.nid] = m
    publish(r, r.sid, "JOIN_MEMBER", mapOf("members" to listOf(chatUser(u, m)), "profileNid" to u.nid, "profileSid" to u.sid))
}

/** The last one out ends the room. */
private fun StandInBackend.leave(u: User, r: Room) {
    val m = r.members.remove(u.nid) ?: return
    r.hands -= u.nid
    r.speakerInvites -= u.nid
    publish(r, r.sid, "LEAVE_MEMBER", mapOf("members" to listOf(chatUser(u, m)), "profileNid" to u.nid, "profileSid" to u.sid))
    if (r.members.isEmpty()) end(r)
}

private fun StandInBackend.end(r: Room) {
    r.status = "ENDED"
    r.members.clear()
    r.hands.clear()
    publish(r, r.sid, "TERMINATE", emptyMap())
}

private fun StandInBackend.invite(u: User, r: Room, to: List<User>) = to.filter { it != u }.forEach { t ->
    r.invited += t.nid
    hub.publish(t.sid, event("ROOM_INVITE", mapOf("roomSid" to r.sid, "roomTitle" to r.title, "inviter" to u.displayName)), t.channelKey)
    notify(t, "ROOM_INVITE", u, "${u.displayName} invited you to \"${r.title}\"", "mmoa://room/${r.sid}", r)
}

private fun StandInBackend.editSchedule(c: Call, r: Room) {
    c.s("title")?.trim()?.takeIf { it.isNotEmpty() }?.let { r.title = it }
    c.s("scheduledAt")?.let { r.scheduledAt = runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() ?: fail(400, "INPUT_VALIDATION_FAIL", "Bad scheduledAt $it") }
    c.s("description")?.let { r.notice = Notice(it, r.notice.additionalLink, r.notice.additionalLinkVisible) }
    if (c.body.has("topicList")) r.topics = c.list("topicList").map { it.asString }.filter { id -> TOPICS.any { it[0] == id } }
    if (r.title.isEmpty() || r.scheduledAt == null) fail(400, "INPUT_VALIDATION_FAIL", "A schedule needs a title and a time")
}

private fun StandInBackend.alert(u: User, r: Room, on: Boolean): Any {
    if (r.status != "SCHEDULED") fail(400, "CAN_NOT_HANDLE_REQUEST", "This room is not a schedule")
    if (on) r.alerted += u.nid else r.alerted -= u.nid
    return mapOf("profileSid" to u.sid, "profileNid" to u.nid, "roomSid" to r.sid, "isNotified" to on)
}

/** api/operation/<op>: the moderator's acts name members by profileNid; a member's own acts name only the room. */
private fun StandInBackend.operation(c: Call, op: String) {
    val u = c.me()
    val r = room(c.s("roomSid"))
    val mine = r.members[u.nid] ?: fail(403, "CAN_NOT_HANDLE_REQUEST", "You are not in this room")
    val targets by lazy {
        moderated(r, u)
        c.list("memberNids").map { n -> r.members[n.asInt]?.let { users.getValue(it.nid) to it } ?: fail(404, "CAN_NOT_HANDLE_REQUEST", "No member $n") }
    }
    fun one(t: User, m: Member) = mapOf("members" to listOf(chatUser(t, m)), "profileNid" to t.nid, "profileSid" to t.sid)
    fun role(role: String, action: String) = targets.forEach { (t, m) ->
        m.role = role
        m.updatedAt = now()
        r.hands -= t.nid
        r.speakerInvites -= t.nid
        publish(r, r.sid, action, one(t, m))
    }
    when (op) {
        "inviteSpeaker" -> targets.forEach { (t, m) -> r.speakerInvites += t.nid; publish(r, "${r.sid}_${t.nid}", "INVITE_SPEAKER", one(t, m)) }
        "keepQuite" -> targets.forEach { (t, m) -> publish(r, "${r.sid}_${t.nid}", "KEEP_QUITE", one(t, m)) }
        "kickMember" -> targets.forEach { (t, m) ->
            r.kicked += t.nid
            publish(r, "${r.sid}_${t.nid}", "KICK_MEMBER", one(t, m))
            leave(t, r)
        }
        "makeAudience" -> role("AUDIENCE", "MAKE_AUDIENCE")
        "makeModerator" -> role(MOD, "MAKE_MODERATOR")
        "makeSpeaker" -> role("SPEAKER", "MAKE_SPEAKER")
        "acceptInviteSpeaker" -> {
            if (!r.speakerInvites.remove(u.nid)) fail(400, "CAN_NOT_HANDLE_REQUEST", "You were not invited to speak")
            r.hands -= u.nid
            mine.role = "SPEAKER"
            mine.updatedAt = now()
            publish(r, r.sid, "ACCEPT_INVITE_SPEAKER", one(u, mine))
        }
        "rejectInviteSpeaker" -> r.speakerInvites -= u.nid
        "raiseHand" -> {
            if (!r.raisingHand) fail(400, "CAN_NOT_HANDLE_REQUEST", "Raising hands is turned off in this room")
            if (r.hands.add(u.nid)) publish(r, "${r.sid}_moderator", "RAISE_HAND", one(u, mine))
        }
        "unraiseHand" -> r.hands -= u.nid
        else -> fail(404, "CAN_NOT_HANDLE_REQUEST", "No operation $op")
    }
}
