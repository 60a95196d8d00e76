package util

import com.kakao.mmoa.data.model.SupportModel

object SupportStatus {
    /**
     * True when the support method is turned on and has its link.
     */
    @JvmStatic
    fun isEnabled(detail: SupportModel.SupportDetailModel?): Boolean = detail != null && detail.isActivated && detail.hasLink()
}
