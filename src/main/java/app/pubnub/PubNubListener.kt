/*
 * A PubNub SubscribeCallback that writes each incoming event to the app Logger by string
 * interpolation of the result object. The events covered are messages, presence, signals, UUID and
 * channel metadata, memberships, message actions and files; status updates are ignored. The class
 * is open, so a subclass can override single callbacks and keep the logging of the rest.
 */
package app.pubnub

import app.shared.core.base.logging.Logger
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

open class PubNubListener : SubscribeCallback() {
    /**
     * Connection and subscription status changes are dropped without logging, so errors or
     * reconnects go unseen unless a subclass overrides this.
     */
    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
    }

    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        // The whole result, including the message payload, goes into the log through its toString.
        Logger.log("PN message ${pnMessageResult}")
    }

    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
        Logger.log("PN presence ${pnPresenceEventResult}")
    }

    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
        Logger.log("PN signal ${pnSignalResult}")
    }

    /**
     * Called for UUID metadata events from PubNub's Objects API; only the result's string form is
     * logged.
     */
    override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {
        Logger.log("PN uuid ${pnUUIDMetadataResult}")
    }

    override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {
        Logger.log("PN channel ${pnChannelMetadataResult}")
    }

    /**
     * Membership events are handled like the metadata callbacks above: one log line each and no
     * other effect.
     */
    override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {
        Logger.log("PN membership ${pnMembershipResult}")
    }

    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
        Logger.log("PN messageAction ${pnMessageActionResult}")
    }

    override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {
        Logger.log("PN file ${pnFileEventResult}")
    }
}
