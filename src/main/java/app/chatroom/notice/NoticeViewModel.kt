/*
 * Exposes notice state to the UI as LiveData and checks that a notice's extra link is either
 * absent or a valid URL.
 */
package app.chatroom.notice

import androidx.lifecycle.MutableLiveData
import android.webkit.URLUtil
import app.mvvm.BaseViewModel
import com.kakao.mmoa.data.model.RoomModel

class NoticeViewModel : BaseViewModel<NoticeRepository>(NoticeRepository()) {

	val linkValid = MutableLiveData<Boolean>()
	val updatedNotice = MutableLiveData<RoomModel.Notice>()
	val notice = MutableLiveData<RoomModel.Notice>()

	fun isValidLink(link: String?): Boolean {
		// A null or empty link counts as valid, so a notice may have no link.
		val valid = URLUtil.isValidUrl(link) || link.isNullOrEmpty()
		// Only failures are posted, so a valid link never sets linkValid back to true.
		if (!valid) linkValid.value = false

		return valid
	}
}
