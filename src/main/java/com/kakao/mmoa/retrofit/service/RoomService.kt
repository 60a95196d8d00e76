/*
 * Acts on a single room and its members. Room-level calls (get, delete, visibility, raising-hand
 * flag, leave, invite members) put the room id in the path. Moderation calls under api/operation
 * carry their target in a RoomRequestBody or RoomRaiseHandRequestBody and return nothing. Two
 * lookups pass the room as a roomSid query value instead. createJoinWithFriend takes no room id
 * and decodes a RoomModel.
 */
package com.kakao.mmoa.retrofit.service

import com.kakao.mmoa.data.model.InviteModel
import com.kakao.mmoa.data.model.RaiseHandModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.request.InviteMemberRequestBody
import com.kakao.mmoa.data.request.RoomRaiseHandRequestBody
import com.kakao.mmoa.data.request.RoomRaisingHandRequestBody
import com.kakao.mmoa.data.request.RoomReactionRequestBody
import com.kakao.mmoa.data.request.RoomRequestBody
import com.kakao.mmoa.data.request.RoomVisibilityRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RoomService {
    @GET("api/rooms/{room_id}")
    suspend fun getRoom(@Path("room_id") roomId: String): RoomModel

    @DELETE("api/rooms/{room_id}")
    suspend fun deleteRoom(@Path("room_id") roomId: String)

    @PATCH("api/rooms/{room_id}/visibility")
    suspend fun visibility(@Path("room_id") roomId: String, @Body requestBody: RoomVisibilityRequestBody)

    @PATCH("api/rooms/{room_id}/raising-hand")
    suspend fun raisingHand(@Path("room_id") roomId: String, @Body requestBody: RoomRaisingHandRequestBody)

    /**
     * Unlike the other room calls, the id comes after the action segment, and the POST has no
     * body.
     */
    @POST("api/rooms/leave/{room_id}")
    suspend fun leaveRoomSuspend(@Path("room_id") roomId: String)

    /**
     * The six calls below share RoomRequestBody, and only the path picks the operation, so the
     * same body can drive any of them.
     */
    @POST("api/operation/inviteSpeaker")
    suspend fun inviteSpeaker(@Body body: RoomRequestBody)

    @POST("api/operation/keepQuite")
    suspend fun keepQuite(@Body body: RoomRequestBody)

    @POST("api/operation/kickMember")
    suspend fun kickMember(@Body body: RoomRequestBody)

    @POST("api/operation/makeAudience")
    suspend fun makeAudience(@Body body: RoomRequestBody)

    @POST("api/operation/makeModerator")
    suspend fun makeModerator(@Body body: RoomRequestBody)

    @POST("api/operation/makeSpeaker")
    suspend fun makeSpeaker(@Body body: RoomRequestBody)

    /**
     * These four calls share RoomRaiseHandRequestBody instead; again only the path differs between
     * them.
     */
    @POST("api/operation/acceptInviteSpeaker")
    suspend fun acceptInviteSpeaker(@Body body: RoomRaiseHandRequestBody)

    @POST("api/operation/rejectInviteSpeaker")
    suspend fun rejectInviteSpeaker(@Body body: RoomRaiseHandRequestBody)

    @POST("api/operation/raiseHand")
    suspend fun raiseHand(@Body body: RoomRaiseHandRequestBody)

    @POST("api/operation/unraiseHand")
    suspend fun unraiseHand(@Body body: RoomRaiseHandRequestBody)

    /**
     * The room goes in a roomSid query parameter rather than the path; because it is a non-null
     * String, Retrofit always sends it.
     */
    @GET("api/operation/raiseHands")
    suspend fun getRaiseHand(@Query("roomSid") sid: String): RaiseHandModel

    @POST("api/rooms/{room_id}/invite-member")
    suspend fun inviteMember(@Path("room_id") roomId: String, @Body body: InviteMemberRequestBody)

    /**
     * Takes the same InviteMemberRequestBody as inviteMember but no room id in the path, and
     * decodes a RoomModel.
     */
    @POST("api/rooms/create-join-with-friend")
    suspend fun createJoinWithFriend(@Body body: InviteMemberRequestBody): RoomModel

    @GET("api/friends-for-invite-room")
    suspend fun getFriendsForInviteRoom(@Query("roomSid") sid: String): InviteModel

    /**
     * Posted to api/reaction, outside both the rooms and the operation paths.
     */
    @POST("api/reaction")
    suspend fun reaction(@Body body: RoomReactionRequestBody)
}
