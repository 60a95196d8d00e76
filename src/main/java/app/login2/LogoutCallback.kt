/*
 * Logs the logout outcome and runs onComplete either way, so a logout error never blocks the
 * caller's flow.
 */
package app.login2

import app.shared.core.base.logging.Logger

/**
 * 로그아웃 콜백
 */
class LogoutCallback(val onComplete: (() -> Unit)?) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            Logger.warn("로그아웃 실패. SDK에서 토큰 삭제됨 : $error")
        } else {
            Logger.info("로그아웃 성공. SDK에서 토큰 삭제됨")
        }
        // 실패해도 로그아웃처리 계속 진행
        onComplete?.invoke()
    }
}
