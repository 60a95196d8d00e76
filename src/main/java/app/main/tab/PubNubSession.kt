/*
 * Builds a PubNub client configured like PubNubHolder's, but with a cipher key and uuid supplied
 * by the caller, paired with a MainPubNubListener created on first use. Constructing a session
 * neither subscribes nor attaches the listener; callers must do both.
 */
package app.main.tab

import app.pubnub.PubNubKeys
import app.pubnub.PubNubListener
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import h.a.a.config.AppConfig

class PubNubSession(val channelKey: String?, val uuid: String?) {
	var pubNub: PubNub
	private val listenerLazy = lazy { MainPubNubListener() }

	init {
		val pnConfiguration = PNConfiguration().apply {
			setSubscribeKey(PubNubKeys.subscribeKey)
			setUuid(uuid ?: PubNubKeys.uuid)
			setCipherKey(channelKey)
			setPresenceTimeoutWithCustomInterval(180, 20)
			setOrigin(AppConfig.pubnubOrigin)
			setSecure(AppConfig.isEnabledFlag)
		}

		pubNub = PubNub(pnConfiguration)

	}

	val listener: PubNubListener
		get() = this.listenerLazy.value
}
