/*
 * Receives events forwarded by AgoraEngineEventHandler. Dedicated methods carry join, user and
 * audio updates, and onEvent takes an integer code plus variable arguments for connection and
 * error reports.
 */
package voice.agora

import io.agora.rtc.IRtcEngineEventHandler

interface RtcEventListener {
    fun onUserOffline(uid: Int, reason: Int)
    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int)
    fun onUserJoined(uid: Int, elapsed: Int)
    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    fun onAudioRouteChanged(route: Int)
    fun onAudioVolume(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>, totalVolume: Int)
    fun onClientRoleChanged(oldRole: Int, newRole: Int)
    fun onEvent(code: Int, vararg args: Any)
}
