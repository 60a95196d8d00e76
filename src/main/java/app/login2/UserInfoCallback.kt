/*
 * Sends a partner user-info result to onError or onSuccess. On success it logs the id, email,
 * nickname and thumbnail URL. If both arguments are null, neither callback runs.
 */
package app.login2

import app.shared.core.base.logging.Logger
import com.kakao.sdk.partner.user.model.PartnerUser

/**
 * 회원정보 콜백
 */
class UserInfoCallback(val onError: (Throwable) -> Unit, private val onSuccess: (PartnerUser) -> Unit) : (PartnerUser?, Throwable?) -> Unit {
    override fun invoke(partnerUser: PartnerUser?, error: Throwable?) {
        if (error != null) {
            Logger.error("asdf", "카카오 사용자 정보 요청 실패 : $error")
            onError(error)
        } else if (partnerUser != null) {
            // Missing account or profile fields print as null in this log instead of throwing.
            Logger.debug(
                "카카오 사용자 정보 요청 성공" +
                        "\n회원번호: ${partnerUser.id}" +
                        "\n이메일: ${partnerUser.kakaoAccount?.email}" +
                        "\n닉네임: ${partnerUser.kakaoAccount?.profile?.nickname}" +
                        "\n프로필사진: ${partnerUser.kakaoAccount?.profile?.thumbnailImageUrl}")
            onSuccess(partnerUser)
        }
    }
}
