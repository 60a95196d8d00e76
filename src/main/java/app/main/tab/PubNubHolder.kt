/*
 * Builds a PubNub client for room traffic and exposes, through roomPayloads, the MESSAGE payloads
 * its listener receives. The client identifies as the signed-in profile and falls back to a
 * default uuid. It uses the app config's notice key as its cipher key.
 */
package app.main.tab

import androidx.lifecycle.MutableLiveData
import app.preferences.AccountPreference
import app.preferences.AppConfigPreference
import app.pubnub.PubNubKeys
import app.pubnub.PubNubListener
import com.kakao.mmoa.data.model.ChatRoomPubNubResponse
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import h.a.a.config.AppConfig

class PubNubHolder {
	var pubNub: PubNub
	/**
	 * Created on the first read of listener, and given this holder so it can post into
	 * roomPayloads.
	 */
	private val listenerLazy = lazy { RoomPayloadListener(this) }
	val roomPayloads = MutableLiveData<ChatRoomPubNubResponse.PayLoad>()

	init {
		val noticeKey = AppConfigPreference.getInstance().getAppConfig()?.noticeKey
		val uuid = AccountPreference.getInstance().profile?.profileSid

		val pnConfiguration = PNConfiguration().apply {
			setSubscribeKey(PubNubKeys.subscribeKey)
			setUuid(uuid ?: PubNubKeys.uuid)
			setCipherKey(noticeKey)
			// Presence times out after 180 seconds, with heartbeats sent every 20 seconds.
			setPresenceTimeoutWithCustomInterval(180, 20)
			setOrigin(AppConfig.pubnubOrigin)
			setSecure(AppConfig.isEnabledFlag)
		}

		pubNub = PubNub(pnConfiguration)
	}

	val listener: PubNubListener
		get() = this.listenerLazy.value
}
