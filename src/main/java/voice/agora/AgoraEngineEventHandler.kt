/*
 * Adapts the Agora RTC engine's callback object to RtcEventListener. The handler field is passed
 * to the engine. Each callback logs its arguments, and some also forward to whichever listener is
 * assigned at that moment. Connection interruptions, losses, state changes and errors go through
 * the generic onEvent with a numeric code. Joins, user arrivals and departures, remote audio
 * state, audio route, volume and role changes map to dedicated methods.
 */
package voice.agora

import android.util.Log
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * 아고라에서 발생한 이벤트를 처리하기 위한 클래스.
 */
class AgoraEngineEventHandler {

    /**
     * The listener is read on every callback, so it can be set or replaced after the engine
     * exists; while it is null, callbacks only log.
     */
    var listener: RtcEventListener? = null

    val handler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        private val TAG = AgoraEngineEventHandler::class.java.simpleName
        override fun onActiveSpeaker(uid: Int) {
            Log.w(TAG, "onActiveSpeaker uid : $uid")
            super.onActiveSpeaker(uid)
        }

        override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
            Log.w(TAG, "onAudioQuality uid : $uid quality : $quality delay " + delay + " lost " + lost)
        }

        override fun onAudioRouteChanged(routing: Int) {
            Log.w(TAG, "onAudioRouteChanged routing $routing")
            listener?.onAudioRouteChanged(routing)
        }

        override fun onAudioSubscribeStateChanged(channel: String, uid: Int, oldState: Int, newState: Int, elapseSinceLastState: Int) {
            super.onAudioSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState)
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>, totalVolume: Int) {
            Log.v(TAG, "===================onAudioVolumeIndication totalVolume : $totalVolume")
            // Logs one verbose line per reported speaker, then forwards the whole array. With
            // VoiceChannel's 200 ms indication interval, this runs about five times a second.
            for (speaker in speakers) {
                Log.v(TAG, "onAudioVolumeIndication speakerInfos : " + speaker.uid + " vad : " + speaker.vad)
            }
            listener?.onAudioVolume(speakers, totalVolume)
        }

        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            Log.w(TAG, "oldRole : $oldRole newRole : $newRole")
            listener?.onClientRoleChanged(oldRole, newRole)
        }

        override fun onConnectionInterrupted() {
            Log.w(TAG, "onConnectionInterrupted")
            // Interrupted and lost connections report the same code and value, so the listener
            // cannot tell them apart through onEvent.
            listener?.onEvent(13, 3)
        }

        override fun onConnectionLost() {
            Log.w(TAG, "onConnectionLost")
            listener?.onEvent(13, 3)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            Log.w(TAG, "onConnectionStateChanged state : $state reason $reason")
            super.onConnectionStateChanged(state, reason)
            // Forwarded as code 14 followed by the raw state and reason.
            listener?.onEvent(14, state, reason)
        }

        override fun onError(error: Int) {
            Log.i(TAG, "onError error $error")
            // Error 1027 is only logged. Every other error reaches the listener as code 9 with the
            // error value and the engine's description text.
            if (error != 1027) {
                listener?.onEvent(9, error, RtcEngine.getErrorDescription(error))
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            Log.w(TAG, "onJoinChannelSuccess channel : $channel uid : $uid elapsed : $elapsed")
            listener?.onJoinChannelSuccess(channel, uid, elapsed)
        }

        override fun onLastmileQuality(quality: Int) {
            Log.w(TAG, "onLastmileQuality quality $quality")
        }

        // Leave and periodic statistics callbacks are ignored entirely.
        override fun onLeaveChannel(stats: RtcStats) {}
        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            Log.w(TAG, "onLocalAudioStateChanged state : $state error : $error")
        }

        override fun onLocalAudioStats(stats: LocalAudioStats) {
            super.onLocalAudioStats(stats)
        }

        // A rejoin is only logged, so onJoinChannelSuccess reaches the listener for the first join
        // but not after a reconnection.
        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            Log.w(TAG, "onRejoinChannelSuccess channel : $channel uid : $uid elapsed : $elapsed")
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            Log.w(TAG, "onRemoteAudioStateChanged uid: $uid state : $state reason $reason elapsed $elapsed")
            listener?.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        }

        override fun onRtcStats(stats: RtcStats) {}
        override fun onUserJoined(uid: Int, elapsed: Int) {
            Log.w(TAG, "onUserJoined uid $uid elapsed $elapsed")
            listener?.onUserJoined(uid, elapsed)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            Log.w(TAG, "onUserOffline uid $uid reason $reason")
            listener?.onUserOffline(uid, reason)
        }

        override fun onWarning(warn: Int) {
            Log.i(TAG, "onWarning warn $warn")
        }
    }

}
