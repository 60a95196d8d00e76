/*
 * Wraps one Agora RtcEngine for voice chat. Construction creates the engine eagerly with the
 * AppConfig app id and the hub's handler, sets the live broadcasting profile and turns on volume
 * indication. joinChannel recreates the engine if it is null, picks an audio profile from the
 * quality's ordinal, enables AES-128-XTS packet encryption with the room's secret key, and joins
 * the room's channel with its token and the signed-in profile id.
 */
package voice.agora

import android.content.Context
import android.util.Log
import app.preferences.AccountPreference
import h.a.a.config.AppConfig
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.servie.VoiceChatRoomService
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.internal.EncryptionConfig

/**
 * 음성채팅을 위한 아고라 관련 처리.
 */
class VoiceChannel(val context: Context) {

    val hub = AgoraEngineEventHandler()

    /**
     * The engine is built during construction, so a blank app id or an SDK failure throws from the
     * constructor itself.
     */
    var engine: RtcEngine? = createEngine()

    fun createEngine(): RtcEngine? {
        val appId = AppConfig.pubKey
        if (appId.isEmpty()) {
            throw RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/")
        }
        var engine: RtcEngine? = null
        try {
            val config = RtcEngineConfig()
            config.mAppId = appId
            config.mContext = context
            config.mEventHandler = hub.handler
            config.mAreaCode = -2
            engine = RtcEngine.create(config)
        } catch (e: Exception) {
            throw RuntimeException(
                    "NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e))
        }
        engine?.run {
            // 1. 채널 프로파일을 설정한다. 브로드키스팅으로 설정.
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            enableAudioVolumeIndication(200, 3, true)
        }
        return engine
    }

    fun joinChannel(roomModel: RoomModel, audioQuality: VoiceChatRoomService.VoiceQuality) {

        if (engine == null) {
            engine = createEngine()
        }

        val accountModel = AccountPreference.getInstance().profile
        // Without a stored profile the uid falls back to 0, which the SDK treats as a request to
        // assign one.
        val myNid = (accountModel?.profileNid ?: 0)

        // 2. Set the audio profile before joining the channel. 녹음품질 프로파일 설정.
        when (audioQuality.ordinal) {
            0 -> {
                engine?.setAudioProfile(5, 3)
            }

            1 -> {
                engine?.setAudioProfile(3, 3)
            }

            2 -> {
                engine?.setAudioProfile(0, 3)
            }
        }

        engine?.let {
            // 보안설정. 패킷 암호화
            val config = EncryptionConfig()
            config.encryptionKey = roomModel.rtcChannelSecretKey
            config.encryptionMode = EncryptionConfig.EncryptionMode.AES_128_XTS
            it.enableEncryption(true, config)
        }

        // 3. 채널에 조인한다. (토큰 발급받아야함)
        engine?.joinChannel(roomModel.rtcChannelToken, roomModel.roomSid, "", myNid)
    }


}
