/*
 * Process-wide mutable holders for the PubNub publish key, subscribe key and UUID, all null until
 * assigned.
 */
package app.pubnub

object PubNubKeys {
    var publishKey: String? = null
    var subscribeKey: String? = null
    var uuid: String? = null
}
