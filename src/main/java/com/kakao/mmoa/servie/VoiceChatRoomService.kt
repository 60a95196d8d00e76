package com.kakao.mmoa.servie

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.event.MicToggleEvent
import app.event.VoiceServiceReadyEvent
import app.lantaren.LantaRenHolder
import app.lantaren.LantaRenViewModel
import app.lantaren.leaveApi
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.RoomModel
import de.greenrobot.event.EventBus
import io.agora.rtc.Constants
import kotlinx.coroutines.launch
import voice.agora.RtcEventListener
import voice.agora.VoiceChannel

/**
 * Foreground service of the room being listened to: it owns the voice channel, keeps the room's
 * notification and answers its mute and leave actions.
 */
class VoiceChatRoomService : Service() {

    /** Recording quality; VoiceChannel picks the audio profile by ordinal. */
    enum class VoiceQuality : Parcelable {
        HIGH, NORMAL, LOW;

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VoiceQuality> {
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<VoiceQuality>(size)
            }
        }
    }

    var currentRoomSid: String? = null
    var voiceManager: VoiceChannel? = null

    /** True while the local mic is muted, as the room screen's isMicMuted. */
    var micMuted = true

    var voiceListener: RtcEventListener?
        get() = voiceManager?.hub?.listener
        set(value) {
            voiceManager?.hub?.listener = value
        }

    private val lantaRen = LantaRenViewModel()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        voiceManager = VoiceChannel(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_MUTE -> {
                val mute = intent.getBooleanExtra(EXTRA_MUTE, true)
                setMuted(mute)
                LantaRenHolder.roomManager?.updateMuteNotification(this, mute)
                EventBus.getDefault().post(MicToggleEvent())
            }
            ACTION_LEAVE -> leave(intent.getStringExtra("room_id") ?: currentRoomSid)
            else -> {
                intent?.getParcelableExtra<Notification>("EXTRA_NOTIFICATION_KEY")?.let {
                    startForeground(intent.getIntExtra("notification_id", 10), it)
                }
                LantaRenHolder.service = this
                intent?.getParcelableExtra<RoomModel>("room")?.let {
                    currentRoomSid = it.roomSid
                    voiceManager?.joinChannel(it, VoiceQuality.LOW)
                }
                EventBus.getDefault().post(VoiceServiceReadyEvent())
            }
        }
        return START_NOT_STICKY
    }

    fun setMuted(muted: Boolean) {
        micMuted = muted
        voiceManager?.engine?.muteLocalAudioStream(muted)
    }

    /** Speakers and moderators send audio; everyone else only listens. */
    fun changeRole(role: ChatRoomModel.UserType) {
        val speaks = role == ChatRoomModel.UserType.SPEAKER || role == ChatRoomModel.UserType.MODERATOR
        voiceManager?.engine?.setClientRole(
            if (speaks) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE)
    }

    /** A phone call silences the room both ways until it ends. */
    fun pauseForCall() {
        voiceManager?.engine?.muteLocalAudioStream(true)
        voiceManager?.engine?.muteAllRemoteAudioStreams(true)
    }

    fun resumeAfterCall() {
        voiceManager?.engine?.muteLocalAudioStream(micMuted)
        voiceManager?.engine?.muteAllRemoteAudioStreams(false)
    }

    fun releaseChannel() {
        voiceManager?.engine?.leaveChannel()
        currentRoomSid = null
    }

    /**
     * Leaves the room on the backend, then drops the channel and stops. The room screen learns of
     * it from the room channel, where the backend announces the member's leave.
     */
    fun leave(roomSid: String?) {
        if (roomSid == null) {
            clear()
            return
        }
        lantaRen.viewModelScope.launch { lantaRen.leaveApi(roomSid) { clear() } }
    }

    override fun onDestroy() {
        releaseChannel()
        voiceManager?.hub?.listener = null
        if (LantaRenHolder.service === this) LantaRenHolder.service = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_MUTE = "ACTION_MUTE"
        const val ACTION_LEAVE = "ACTION_LEAVE"
        private const val EXTRA_MUTE = "mute"

        fun createIntent(context: Context, action: String, mute: Boolean): Intent =
            Intent(context, VoiceChatRoomService::class.java).setAction(action).putExtra(EXTRA_MUTE, mute)

        /** Releases the channel and stops the service, with its notification. */
        fun clear() {
            val service = LantaRenHolder.service ?: return
            service.releaseChannel()
            LantaRenHolder.service = null
            LantaRenHolder.roomManager = null
            service.stopForeground(true)
            service.stopSelf()
        }
    }
}
