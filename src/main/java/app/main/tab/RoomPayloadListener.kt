/*
 * Parses each message on the room channel as a ChatRoomPubNubResponse and posts the payload of
 * MESSAGE actions to the holder's roomPayloads LiveData. Messages that fail to parse are dropped
 * after their stack trace is printed. Other actions and null payloads are ignored.
 */
package app.main.tab

import network.serialization.GsonProvider
import app.pubnub.PubNubListener
import com.google.gson.reflect.TypeToken
import com.kakao.mmoa.data.model.ChatRoomPubNubResponse
import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult

class RoomPayloadListener(private val holder: PubNubHolder) : PubNubListener() {
	override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
		super.message(pubnub, pnMessageResult)
		val response = try {
			GsonProvider.instance.fromJson<ChatRoomPubNubResponse>(pnMessageResult.message.toString(), ChatRoomTypeToken().type)
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
		if (response == null) return
		when (response.action) {
			ChatRoomPubNubResponse.ACTION.MESSAGE -> {
				// postValue works from PubNub's callback thread. Several posts made before the
				// main thread runs are merged, so observers see only the last payload.
				response.payload?.let { holder.roomPayloads.postValue(it) }
			}
			else -> {}
		}
	}

	override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
		super.presence(pubnub, pnPresenceEventResult)
	}

	private class ChatRoomTypeToken : TypeToken<ChatRoomPubNubResponse>()
}
