/*
 * Builds analytics events for follows, recommendations, impressions, room roles, clicks and
 * conversions. Each public log method starts from a fresh map made by buildBaseProps, which holds
 * the hash key chosen by TrackingType and the user id type. It then adds its own toros_* keys and
 * page and event Meta, and ends in a chained builder call beginning at h.a.c.l with
 * PartnerUserHelper.tracker, which finishes with track(). logClick also writes the shared fields
 * clickLogged and lastClickOrdnum, which other code can read and reset between calls.
 */
package app.tracking

import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.tiara.data.ContentList
import com.kakao.tiara.data.Meta
import com.kakao.tiara.data.ViewImpContent
import java.util.Locale

object TorosTracker {
    /**
     * Returns the object itself, so callers can reach it as TorosTracker.instance.
     */
    val instance: TorosTracker
        get() = this

    // 주요 화면 정의
    enum class PageFrom(val from: String) {
        HOME("home"),
        SEARCH("search"),
        NOTIFICATION("noti"),
        INVITE("invite"),
        CREATE("create"),
        PROFILE("profile"),
        FOLLOW_LIST("follow_list"),
        FRIENDS_ACTIVITY("friends_activity")
    }

    /**
     * Selects which toros_file_hash_key buildBaseProps writes into an event's props.
     */
    enum class TrackingType{
        FOLLOW_FEEDBACK,
        ROOM_FEEDBACK,
        SERVICE
    }

    /**
     * A new mutable map is made on each call, so keys one log method adds never leak into another
     * event.
     */
    private fun buildBaseProps(trackingType: TrackingType): MutableMap<String, Any> {
        val props = mutableMapOf<String, Any>()

        // 트래킹 타입별 toros_file_hash_key 설정
        val hashKey = when (trackingType) {
            TrackingType.FOLLOW_FEEDBACK -> "YOUR_FOLLOW_FEEDBACK_FILE_HASH_KEY" // 팔로우 피드백
            TrackingType.ROOM_FEEDBACK -> "YOUR_ROOM_FEEDBACK_FILE_HASH_KEY"   // 방 피드백
            TrackingType.SERVICE -> "YOUR_SERVICE_FILE_HASH_KEY"         // 서비스 전체
        }
        props["toros_file_hash_key"] = hashKey
        props["toros_user_id_type"] = "user_ex.id"

        return props
    }

    /**
     * Shared send path for follow, unfollow and room-state events. The page name always comes from
     * page.page, while both Meta ids are built by the caller.
     */
    private fun sendPageEvent(
        page: ScreenPage,
        action: String,
        pageMeta: Meta,
        eventMeta: Meta,
        props: Map<String, Any>
    ) {
        h.a.c.l.b(PartnerUserHelper.tracker, action)
            .page(page.page)
            .pageMeta(pageMeta)
            .eventMeta(eventMeta)
            .customProps(props)
            .track()
    }

    /**
     * Always tagged SERVICE. The pageMeta id is the page name and the eventMeta id is the
     * unfollowed user, passed through even when null.
     */
    fun logUnfollow(pageLog: ScreenPage, targetUserId: String?) {
        val props = buildBaseProps(TrackingType.SERVICE)
        props["toros_interaction_type"] = "unfollow"

        sendPageEvent(
            page = pageLog,
            action = TrackingAction.UNFOLLOW.action,
            pageMeta = Meta.Builder().id(pageLog.page).build(),
            eventMeta = Meta.Builder().id(targetUserId).build(),
            props = props
        )
    }

    /**
     * Same as logUnfollow except for the action and the interaction type "follow".
     */
    fun logFollow(pageLog: ScreenPage, targetUserId: String?) {
        val props = buildBaseProps(TrackingType.SERVICE)
        props["toros_interaction_type"] = "follow"

        sendPageEvent(
            page = pageLog,
            action = TrackingAction.FOLLOW.action,
            pageMeta = Meta.Builder().id(pageLog.page).build(),
            eventMeta = Meta.Builder().id(targetUserId).build(),
            props = props
        )
    }

    /**
     * toros_imp_id is added only when impId is non-null. The page name is prefixed, so page "home"
     * is sent as "추천_home".
     */
    fun logRecommend(type: TrackingType, pageLog: ScreenPage, impId: String?) {
        val finalImpId = impId
        val props = buildBaseProps(type).apply {
            finalImpId?.let { put("toros_imp_id", it) }
        }
        h.a.c.l.c(PartnerUserHelper.tracker, "")
            .page("추천_${pageLog.page}")
            .pageMeta(Meta.Builder().id(pageLog.page).build())
            .customProps(props)
            .track()
    }

    /**
     * Sends one impression item with provider "toros" and type "vimp". Here impId and impOrdNum go
     * into the content entry rather than into props, unlike logClick.
     */
    fun logViewImp(
        type: TrackingType,
        pageLog: ScreenPage,
        userId: String?,
        impId: String?,
        impOrdNum: String?
    ) {
        val props = buildBaseProps(type)

        val pageMeta = Meta.Builder()
            .id(pageLog.page)
            .build()

        val contents = ContentList<ViewImpContent>().apply {
            addContent(
                ViewImpContent.Builder()
                    .impId(impId)
                    .impProvider("toros")
                    .impType("vimp")
                    .impOrdNum(impOrdNum)
                    .id(userId)
                    .build()
            )
        }
        h.a.c.l.d(PartnerUserHelper.tracker, null)
            .page("추천_${pageLog.page}")
            .pageMeta(pageMeta)
            .customProps(props)
            .viewImpContents(contents)
            .track()
    }

    /**
     * Unlike the other page events, the pageMeta id is from, not the page name.
     */
    fun logRoomState(pageLog: ScreenPage, userId: String?, from: String, role: ChatRoomModel.UserType) {
        val props = buildBaseProps(TrackingType.SERVICE)

        when (role) {
            // CLOSER and AUDIENCE are also marked as conversions. MODERATOR and SPEAKER only
            // report their status.
            ChatRoomModel.UserType.CLOSER, ChatRoomModel.UserType.AUDIENCE -> {
                // The role string is lowercased with the device's default locale, so the same role
                // can produce different text under different locales.
                props["toros_user_status"] = role.role.lowercase(Locale.getDefault())
                props["toros_action_type"] = "conversion"
            }
            ChatRoomModel.UserType.MODERATOR, ChatRoomModel.UserType.SPEAKER -> {
                props["toros_user_status"] = role.role.lowercase(Locale.getDefault())
            }
        }

        sendPageEvent(
            page = pageLog,
            action = TrackingAction.ROOM_STATE.action,
            pageMeta = Meta.Builder().id(from).build(),
            eventMeta = Meta.Builder().id(userId).build(),
            props = props
        )
    }

    /**
     * Props always carry toros_click_ordnum; toros_imp_id is added only when impId is non-null.
     */
    fun logClick(
        type: TrackingType,
        pageLog: ScreenPage,
        actionLog: TrackingAction,
        itemName: String?,
        clickOrdNum: Int,
        impId: String?
    ) {
        val props = buildBaseProps(type).apply {
            impId?.let { put("toros_imp_id", it) }
            put("toros_click_ordnum", clickOrdNum)
        }

        sendAction(
            from = pageLog,
            action = actionLog,
            itemName = itemName,
            props = props
        )
        // These are set only after sendAction returns, so a send that throws leaves the previous
        // values in place.
        clickLogged = true
        lastClickOrdnum = clickOrdNum
    }

    /**
     * Sends the same props as logClick plus toros_action_type "conversion", and the lowercased
     * role when currentUserState is given. It leaves clickLogged and lastClickOrdnum untouched.
     * Because impId follows the defaulted currentUserState, a positional caller must pass
     * currentUserState (or null) before it can reach impId.
     */
    fun logConversion(
        type: TrackingType,
        pageLog: ScreenPage,
        actionLog: TrackingAction,
        itemName: String?,
        clickOrdNum: Int,
        currentUserState: ChatRoomModel.UserType? = null,
        impId: String?,
    ) {
        val props = buildBaseProps(type).apply {
            impId?.let { put("toros_imp_id", it) }
            put("toros_click_ordnum", clickOrdNum)
            put("toros_action_type", "conversion")

            currentUserState?.let {
                put("toros_user_status", it.role.lowercase(Locale.getDefault()))
            }
        }

        sendAction(
            from = pageLog,
            action = actionLog,
            itemName = itemName,
            props = props
        )
    }

    /**
     * The event name is the action's string and the eventMeta id is itemName, passed as is even
     * when null.
     */
    private fun sendAction(from: ScreenPage, action: TrackingAction, itemName: String?, props: Map<String, Any>) {
        val pageMeta = Meta.Builder()
            .id(from.page)
            .build()

        val eventMeta = Meta.Builder()
            .id(itemName)
            .build()

        // 이벤트 명
        val eventName = action.action
        h.a.c.l.b(PartnerUserHelper.tracker, eventName)
            .page(from.page)
            .pageMeta(pageMeta)
            .eventMeta(eventMeta)
            .customProps(props)
            .track()
    }

    /**
     * Only logClick sets this; the room screen copies and resets it on entry.
     */
    var clickLogged: Boolean = false

    /**
     * Ordinal of the most recent logClick. It starts at 0 and nothing in this object resets it.
     */
    var lastClickOrdnum: Int = 0

    var lastLabel: String? = null
}

/**
 * These top-level aliases let other code name the nested enums without the TorosTracker prefix.
 */
typealias PageFrom = TorosTracker.PageFrom

typealias TrackingType = TorosTracker.TrackingType
