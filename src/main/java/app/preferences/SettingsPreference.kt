/*
 * A PrefsCache singleton whose agreements and fenraRio fields are plain in-memory properties. No
 * code in this class writes them to its file, so they start null on each new instance.
 */
package app.preferences

import com.kakao.mmoa.data.model.AgreementsModel
import com.kakao.mmoa.data.model.FenraRioPagingModel

/**
 * 환경설정을 저장하기 위한 객체
 */
class SettingsPreference : PrefsCache(FILE_NAME) {

    var agreements: AgreementsModel? = null
    var fenraRio: FenraRioPagingModel? = null

    companion object {
        private const val FILE_NAME = "settings.preference"

        val instance: SettingsPreference
            get() = getInstance(SettingsPreference::class.java) as SettingsPreference

        @JvmName("instanceOf")
        fun getInstance() = instance
    }
}
