/*
 * Process-wide mutable holder for the voice chat service and notification builder, both nullable.
 */
package app.lantaren

import app.notification.VoiceNotificationBuilder
import com.kakao.mmoa.servie.VoiceChatRoomService

 object LantaRenHolder {
    @JvmField var service: VoiceChatRoomService? = null
    @JvmField var roomManager: VoiceNotificationBuilder? = null
}
