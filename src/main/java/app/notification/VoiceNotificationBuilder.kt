package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel.UserType
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.servie.VoiceChatRoomService

/**
 * The id is both the notification id used when reposting and the request code of the room
 * PendingIntent.
 */
class VoiceNotificationBuilder(val notificationId: Int) {

    /**
     * 음성 채팅방 서비스가 상태 표시줄에 게시한 알림입니다.
     * [updateMuteNotification]에서 마이크 버튼을 교체한 뒤 다시 게시합니다.
     */
    var notification: Notification? = null

    /** 음성 채팅방 알림의 빌더입니다. */
    var builder: NotificationCompat.Builder? = null

    /**
     * 음성 채팅방 서비스를 위한 알림 빌더를 생성하고 설정합니다.
     *
     * 이 메서드는 "CHANNEL_VOICE_ID" 채널을 사용하며, 미디어 제어 창(MediaStyle)을 적용합니다.
     *
     * @param context 시스템 리소스에 접근하기 위한 컨텍스트입니다.
     * @param title 알림 제목입니다. 비어 있으면 설정하지 않습니다.
     * @param text 알림 본문에 표시될 텍스트입니다.
     * @param contentIntent 사용자가 알림을 탭했을 때 실행될 PendingIntent입니다.
     * @param muteAction 마이크 음소거 및 해제 버튼 액션입니다. Nullable입니다.
     * @param closeAction 나가기 버튼 액션입니다.
     * @return 상태 표시줄에 표시될 Notification 빌더 객체입니다.
     */
    fun createBuilder(
        context: Context,
        title: String?,
        text: String?,
        contentIntent: PendingIntent?,
        muteAction: NotificationCompat.Action?,
        closeAction: NotificationCompat.Action,
    ): NotificationCompat.Builder {

        // On Android 8 and later the "CHANNEL_VOICE_ID" channel has to exist, or the notification
        // is not shown.
        val notificationBuilder = NotificationCompat.Builder(context, "CHANNEL_VOICE_ID")
            .apply {
                setSmallIcon(R.drawable.ic_noti)
                title?.let {
                    if (it.isNotEmpty()) {
                        setContentTitle(it)
                    }
                }
                setContentText(text)
                setContentIntent(contentIntent) // 알림 선택 리스너.
                // The notification stays after a tap, so the room controls remain after the user
                // opens the room.
                setAutoCancel(false) // 알림 터치 시 자동 삭제하지 않음
            }


        val mediaStyle: MediaStyle = MediaStyle()
        // Compact view indexes follow addAction order. Index 0 is the mic button and 1 is leave.
        // Without a mic button, leave is 0.
        if (muteAction != null) {
            notificationBuilder
                .addAction(muteAction)
                .addAction(closeAction)
            mediaStyle.setShowActionsInCompactView(0, 1) // 보이는 인덱스

        } else {
            // 음소거 버튼이 없는 경우 나가기 버튼만 표시
            notificationBuilder
                .addAction(closeAction)
            mediaStyle.setShowActionsInCompactView(0) // 보이는 인덱스
        }

        notificationBuilder.setStyle(mediaStyle)
        return notificationBuilder
    }

    /**
     * 사용자가 알림을 클릭했을 때 열릴 음성 채팅방 화면을 가리키는 PendingIntent를 생성합니다.
     * 방 ID가 없으면 mmoa://notifications 로 이동합니다.
     *
     * @param context 시스템 컨텍스트.
     * @param room 현재 입장한 음성 채팅방 정보 모델.
     * @return 딥링크를 여는 PendingIntent.
     */
    fun createRoomIntent(context: Context, room: RoomModel): PendingIntent {
        val uri: Uri = when {
            room.roomSid.isNullOrEmpty() -> {
                Uri.Builder().run {
                    scheme("mmoa")
                    authority("notifications")
                    build()
                }
            }
            else -> {
                Uri.parse("mmoa://room/${room.roomSid}").run {
                    buildUpon()
                        .appendQueryParameter("from", "push")
                        .build()
                }
            }
        }
        val action = Intent(Intent.ACTION_VIEW, uri).run {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            this
        }
        val pnt = PendingIntent.getActivity(
            context,
            notificationId,
            action,
            PendingIntent.FLAG_IMMUTABLE
        )
        return pnt
    }

    /**
     * '나가기' 버튼 액션을 생성합니다. 클릭 시 [VoiceChatRoomService]에 ACTION_LEAVE를 전달합니다.
     *
     * @param context 시스템 컨텍스트.
     * @return 나가기 퀵 액션 구성 객체.
     */
    fun createLeaveAction(context: Context, roomId: String?, role: UserType?): NotificationCompat.Action {
        // Request code 0 is shared with the mute action, but the different action strings keep the
        // two PendingIntents apart. FLAG_UPDATE_CURRENT replaces the extras with the latest roomId
        // and role.
        val action: Intent = Intent(context, VoiceChatRoomService::class.java)
        action.setAction("ACTION_LEAVE")
        action.putExtra("room_id", roomId)
        // A role that is not Parcelable is stored as null.
        action.putExtra("role", role as? Parcelable)
        val closeIntent: PendingIntent = PendingIntent.getService(context, 0, action, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        return NotificationCompat.Action.Builder(R.drawable.icon_profile_50_close, "leave", closeIntent).build()
    }

    /**
     * 음소거 상태에 맞게 기존 알림의 첫 번째 액션(마이크 버튼)을 교체하고 알림을 다시 게시합니다.
     *
     * @param context 시스템 컨텍스트.
     * @param isMuted 현재 마이크가 음소거되었는지 여부.
     */
    fun updateMuteNotification(context: Context, isMuted: Boolean) {
        // Nothing happens until a notification has been stored.
        if (notification == null) return
        if (notification!!.actions != null) {
            // 현재 음소거 상태라면 클릭 시 다시 켜는(ACTION_MUTE with false) 버튼이 되어야 함
            val peopleIcon: Int = if (isMuted) {
                R.drawable.icon_chat_50_mic_off
            } else {
                R.drawable.icon_chat_50_mic_on
            }
            // The icon shows the current state and the tap asks the service for the opposite. For
            // example, isMuted true shows mic_off and sends mute=false.
            val mute = !isMuted
            val mutePendingIntent = PendingIntent.getService(context, 0, VoiceChatRoomService.createIntent(context, "ACTION_MUTE", mute), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val muteBuilder = Notification.Action.Builder(
                peopleIcon,
                "mute",
                mutePendingIntent)
                .build()
            val actionNotification = notification!!.actions
            // This replaces the entry in the notification's own actions array, so the repost below
            // carries it. Index 0 is the mic button when createBuilder added one.
            actionNotification[0] = muteBuilder
        }

        // 시스템 알림 매니저를 통해 알림 다시 게시
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE)
            as? NotificationManager ?: return
        // Reposting with the same id updates the visible notification in place.
        nm.notify(notificationId, notification)
    }

    /**
     * 마이크 음소거 전환을 위한 액션 버튼을 생성합니다.
     *
     * @param context 시스템 컨텍스트.
     * @param role 현재 접속 중인 유저의 역할. SPEAKER, MODERATOR인 경우에만 버튼을 생성합니다.
     * @param muted 현재 음소거 상태인지 여부입니다. 클릭 시 반대 상태가 요청됩니다.
     * @return 클릭 시 VoiceChatRoomService에 음소거 전환을 요청하는 액션. 해당 역할이 아니면 null.
     */
    fun createMuteAction(context: Context, role: UserType?, muted: Boolean): NotificationCompat.Action? {
        // Only SPEAKER and MODERATOR get a mic button. AUDIENCE, CLOSER and null return null, and createBuilder
        // then shows leave alone.
        var muteAction: NotificationCompat.Action? = null
        when (role) {
            UserType.SPEAKER, UserType.MODERATOR -> {
                var iconResId: Int
                if (muted) {
                    // 현재 음소거 상태이므로, 클릭 시 음소거 해제를 유도
                    iconResId = R.drawable.icon_chat_50_mic_off
                } else {
                    // 현재 소리 송출 중이므로, 클릭 시 음소거 시행을 유도
                    iconResId = R.drawable.icon_chat_50_mic_on
                }

                val mutePendingIntent = PendingIntent.getService(context, 0, VoiceChatRoomService.createIntent(context, "ACTION_MUTE", !muted), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                muteAction = NotificationCompat.Action.Builder(iconResId, "mute", mutePendingIntent).build()
            }
            null, UserType.AUDIENCE, UserType.CLOSER -> {}
        }
        return muteAction
    }
}
