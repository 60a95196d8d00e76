/*
 * Loads pages of the home room list and flattens them into RoomListItemModel rows kept in the
 * inherited items list. Every loadPage call fetches rooms through fetchRooms. The first page, with
 * a null token, also fetches the user's schedule for the window from one hour ago to 24 hours
 * ahead. When that schedule is empty and the account follows fewer than 10 profiles, it also
 * builds a welcome card of recommended profiles. A null token replaces items and any other token
 * appends to them. Impression ids from the responses are stored in public fields.
 */
package app.roomlist

import app.shared.core.base.logging.Logger
import app.paging.recycler.PagingRepository
import app.preferences.AccountPreference
import app.token.RetrofitClients
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import app.lantaren.LantaRenHolder
import app.mvvm.Result
import com.kakao.mmoa.data.model.RoomListPagingModel
import com.kakao.mmoa.data.model.RoomsModel
import com.kakao.mmoa.data.model.WelcomeItemModel
import com.kakao.mmoa.retrofit.service.ProfileService
import com.kakao.mmoa.retrofit.service.RoomsService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RoomListRepository : PagingRepository<RoomListPagingModel, String, RoomListItemModel>() {
    /**
     * Impression id from the latest fetchRooms response, overwritten on every page load.
     */
    var roomsImpressionId: String? = null
    /**
     * Impression id of the latest welcome-card request, set only on a first-page load that asked
     * for recommendations.
     */
    var recommendImpressionId: String? = null
    override suspend fun loadPage(pageToken: String?): Result<RoomListPagingModel> =
        apiCall {
            var recommends: List<WelcomeItemModel> = listOf()
            var myPlanModel: RoomsModel? = null
            val roomsModel = fetchRooms(pageToken)
            // Only the first page builds the schedule and welcome parts; on later pages
            // myPlanModel stays null and recommends stays empty, so those pages carry rooms only.
            if (pageToken == null) {
                val roomsService =
                    RetrofitClients.instance.retrofit.create(RoomsService::class.java)
                val now = Calendar.getInstance()
                now.time = Date()
                // Example: at 10:00 the window starts at 09:00.
                now.add(Calendar.HOUR, -1)
                val from = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).format(now.time)
                Logger.debug("getTimestamp : $from")
                // Resets to the current time so the end lies 24 hours after now, not 23 hours
                // after the start.
                now.time = Date()
                now.add(Calendar.HOUR, 24)
                val to = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).format(now.time)
                Logger.debug("getTimestamp : $to")
                myPlanModel = roomsService.getMyPlan(from, to)
                // 스케줄 룸이 없고 팔로잉이 10명 미만이면 추천 프로필을 채워줌.
                if (myPlanModel?.rooms.isNullOrEmpty() &&
                    (AccountPreference.instance.profile?.followingCount ?: 0) < 10
                ) {
                    val profileService =
                        RetrofitClients.instance.retrofit.create(ProfileService::class.java)
                    val recommendsModel =
                        profileService.getRecommendsForWelcomeCard(10)
                    recommendImpressionId = recommendsModel.impressionId
                    // Fewer than 10 profiles means no welcome card at all; for example, 9 profiles
                    // leave recommends empty and no WELCOME row is added.
                    if (recommendsModel.profiles.size < 10) {
                        recommends = listOf()
                    } else {
                        val welcomeList = mutableListOf<WelcomeItemModel>()
                        // Each profile gets its index as cPosition, and a trailing MORE item
                        // follows, so 10 profiles yield 11 welcome items.
                        recommendsModel.profiles.forEachIndexed { index, profileModel ->
                            profileModel.cPosition = index
                            welcomeList.add(WelcomeItemModel(model = profileModel))
                        }
                        welcomeList.add(
                            WelcomeItemModel(
                                type = WelcomeItemModel.Type.MORE
                            )
                        )
                        recommends = welcomeList
                    }
                }
            }
            val itemList = mutableListOf<RoomListItemModel>()
            // When schedule rooms exist, a SCHEDULE header and one SCHEDULE row holding all of
            // them go first, and the welcome card is never shown alongside them.
            if (!myPlanModel?.rooms.isNullOrEmpty()) {
                itemList.add(
                    RoomListItemModel(
                        type = RoomListItemModel.ItemType.SECTION,
                        sectionType = RoomListItemModel.SectionType.SCHEDULE
                    )
                )
                itemList.add(
                    RoomListItemModel(
                        type = RoomListItemModel.ItemType.SCHEDULE,
                        schedules = myPlanModel?.rooms ?: listOf()
                    )
                )
            } else {
                if (recommends.isNotEmpty()) {
                    itemList.add(
                        RoomListItemModel(
                            type = RoomListItemModel.ItemType.WELCOME,
                            recommends = recommends
                        )
                    )
                }
            }
            // Each room becomes its own ROOM row, with a NOW header before them only on the first
            // page; a page with no rooms gets an EMPTY row instead, later pages included.
            if (roomsModel.rooms.isNotEmpty()) {
                if (pageToken == null) itemList.add(
                    RoomListItemModel(
                        type = RoomListItemModel.ItemType.SECTION,
                        sectionType = RoomListItemModel.SectionType.NOW
                    )
                )
                itemList.addAll(roomsModel.rooms.map { room ->
                    RoomListItemModel(type = RoomListItemModel.ItemType.ROOM, roomModel = room)
                })
            } else {
                itemList.add(RoomListItemModel(type = RoomListItemModel.ItemType.EMPTY))
            }
            // Clearing on the first page makes a refresh rebuild the list rather than duplicate
            // rows.
            when (pageToken) {
                null -> {
                    items.clear()
                    items.addAll(itemList)
                }
                else -> {
                    items.addAll(itemList)
                }
            }
            // Logs the rooms impression id for the home screen on every page, first or later.
            TorosTracker.instance.logRecommend(
                type = TorosTracker.TrackingType.ROOM_FEEDBACK,
                pageLog = ScreenPage.HOME,
                impId = roomsModel.impressionId
            )

            // The returned page holds only this call's rows, plus the pivot taken from the rooms
            // response.
            RoomListPagingModel(
                items = itemList
            ).apply {
                pivot = roomsModel.pivot
            }
        }

    /**
     * Reports that more pages can be loaded whatever the last response held.
     */
    override fun canLoadMore(): Boolean = true

    /**
     * Fetches one page of rooms, passing the room id currently held by LantaRenHolder's service,
     * or null when there is none, and records the response's impression id.
     */
    suspend fun fetchRooms(pageToken: String?): RoomsModel {
        val lantaRenService = LantaRenHolder.service
        // Null when LantaRenHolder has no service.
        val participatingRoomSid = lantaRenService?.currentRoomSid
        val smartCardRoomsService =
            RetrofitClients.instance.retrofit.create(RoomsService::class.java)
        val result = smartCardRoomsService.getRooms(participatingRoomSid, pageToken)
        // cPosition restarts at 0 on every page because the index counts within this response
        // only.
        result.rooms.forEachIndexed { index, roomModel ->
            roomModel.cPosition = index
        }
        roomsImpressionId = result.impressionId
        return result
    }
}
