package app.voicechat.room

import android.app.NotificationManager
import android.content.Context
import app.lantaren.LantaRenHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn

/**
 * 알림의 참여자 수 표시 갱신 루틴.
 * viewModel.onlineCount(참여자 수) 가 변경되면 2초 debounce 후 LantaRenHolder 의
 * RoomManager(builder/id/notification) 를 경유해 알림 내용을 재구성한다.
 */
internal class UserListNotificationCoroutine(
    private val fragment: VoiceChatRoomFragment
) {
    /**
     * Runs until the collecting scope is cancelled. A value is applied only after 2 s without a
     * newer one, e.g. 3, 4, 5 inside 2 s yield one update for 5.
     */
    suspend operator fun invoke() {
        (fragment.viewModel as VoiceChatRoomViewModel)
            .onlineCount
            .debounce(2000L)
            .flowOn(Dispatchers.Main)
            .collect {
                // online count is not 0
                if (it != 0) {
                    // builder is exists
                    val builder = LantaRenHolder.roomManager ?: return@collect
                    // requireContext throws if the fragment is detached when a debounced value
                    // arrives.
                    val context = fragment.requireContext()
                    // The text comes from the repository's user lists, not from the emitted count.
                    val userList = fragment.viewModel.repository.userLists

                    // Without a builder nothing is rebuilt or reposted.
                    if (builder.builder != null) {
                        val contentText = LantaRenUtils.buildUserCountText(context, userLists = userList)

                        builder.builder?.setContentText(contentText)
                        builder.notification = builder.builder?.build()
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                            ?.notify(builder.notificationId, builder.notification)
                    }
                }
            }
    }
}
