/*
 * Sends the description, extra link and link visibility for the given notice id through
 * NoticeService and stores the notice the server returns in the shared repository.
 */
package app.chatroom.notice

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.request.NoticeRequestBody
import com.kakao.mmoa.retrofit.service.NoticeService

class UpdateNoticeCoroutine(
    private val repository: NoticeRepository,
    private val noticeId: String,
    private val notice: RoomModel.Notice
) {
    suspend operator fun invoke() {
        val service = RetrofitClients.defaultRetrofit.create(NoticeService::class.java)
        // The repository receives the server's response, not the locally edited notice that
        // NoticeUpdateCoroutine publishes.
        repository.notice = service.updateNotice(
            noticeId,
            NoticeRequestBody(notice._description, notice.additionalLink, notice.additionalLinkVisible)
        )
    }
}
