package app.chatroom.notice

import a1.q.e0
import android.webkit.URLUtil
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.RoomModel

class NoticeViewModel : BaseViewModel<NoticeRepository>(NoticeRepository()) {

	val linkValid = e0<Boolean>()
	val updatedNotice = e0<RoomModel.Notice>()
	val notice = e0<RoomModel.Notice>()

	fun isValidLink(link: String?): Boolean {
		// A null or empty link counts as valid, so the link is optional.
		val valid = URLUtil.isValidUrl(link) || link.isNullOrEmpty()
		// Only failures are posted; linkValid is never set true here.
		if (!valid) linkValid.j(false)

		return valid
	}
}
