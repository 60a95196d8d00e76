/*
 * Fetches one notice by id through NoticeService and caches the response in the shared
 * NoticeRepository before returning it.
 */
package app.chatroom.notice

import app.token.RetrofitClients
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.retrofit.service.NoticeService

class GetNoticeCoroutine(private val repository: NoticeRepository, private val noticeId: String) {
	suspend operator fun invoke(): RoomModel.Notice? {
		val service = RetrofitClients.defaultRetrofit.create(NoticeService::class.java)
		return service.getNotice(noticeId).apply {
			// The cache is written before the caller receives the result.
			repository.notice = this
		}
	}
}
