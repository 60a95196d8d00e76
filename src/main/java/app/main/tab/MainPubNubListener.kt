/*
 * Turns messages on the main PubNub channel into app-wide EventBus events. Each message's string
 * form is parsed with Gson. Anything that fails to parse is dropped after its stack trace is
 * printed, and actions other than the two handled ones are ignored. Presence events go straight to
 * the base listener.
 */
package app.main.tab

import app.event.LogoutEvent
import app.event.RoomRequest
import network.serialization.GsonProvider
import app.platform.PlatformCompat
import app.pubnub.PubNubListener
import app.sticker.download.DeviceInfo
import com.google.gson.reflect.TypeToken
import com.kakao.mmoa.data.model.ChatRoomPubNubResponse
import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import de.greenrobot.event.EventBus

/**
 * ROOM_INVITE posts a RoomRequest, and DEVICE_CHANGE posts a LogoutEvent for devices other than the
 * sender.
 */
class MainPubNubListener : PubNubListener() {
	override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
		// The base handling runs before parsing, so it sees every message, including ones that
		// later fail to parse.
		super.message(pubnub, pnMessageResult)
		val response = try {
			GsonProvider.instance.fromJson<ChatRoomPubNubResponse>(pnMessageResult.message.toString(), NotificationTypeToken().type)
		} catch (e : Exception) {
			e.printStackTrace()
			null
		}
		if (response == null) return


		when(response.action) {
			ChatRoomPubNubResponse.ACTION.ROOM_INVITE -> {
				val roomSid = response.payload?.roomSid
				// Ignored when roomSid is missing or notifications are on for "mmoa_channel_id".
				if (roomSid != null && !PlatformCompat.getInstance().isNotificationChannelEnabled("mmoa_channel_id")) {
					EventBus.getDefault().post(RoomRequest(roomSid, response.payload?.roomTitle, response.payload?.inviter))
				}
			}
			ChatRoomPubNubResponse.ACTION.DEVICE_CHANGE -> {
				// A missing deviceId compares unequal to a non-null local device id, so such a
				// DEVICE_CHANGE still posts the logout.
				if (response.payload?.deviceId != DeviceInfo.instance.deviceUuid)
					EventBus.getDefault().post(LogoutEvent())
			}
			else -> {}
		}
	}

	override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
		super.presence(pubnub, pnPresenceEventResult)
	}

	/**
	 * Supplies the Type object that fromJson needs to build the response.
	 */
	private class NotificationTypeToken : TypeToken<ChatRoomPubNubResponse>()
}
