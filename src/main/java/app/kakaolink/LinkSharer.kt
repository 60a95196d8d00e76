package app.kakaolink

import android.content.Context
import android.content.Intent
import android.net.Uri
import h.a.a.config.AppConfig
import app.ui.common.LoadingDialog
import app.shared.core.base.logging.Logger
import com.kakao.mmoa.R
import h.a.b.c.b
import h.a.b.c.c
import app.util.IntentUtils

/**
 * 카카오톡 링크 공유
 */
object LinkSharer {
    /**
     * [context] 를 이용하여 카카오톡이 설치되었으면 [url] 을 링크 공유하기, 아니면 설치 안내 팝업
     */
    fun shareLink(context: Context, url: String?) {
        if (url != null) {
            val sdkContainer = b.c.value as b
            // kakaolink://send 를 처리할 수 있는 앱이 있는지 확인
            val kakaoLinkAvailable = sdkContainer.b_3.c_4.a(context,
                Intent(Intent.ACTION_VIEW, Uri.Builder().scheme("kakaolink").authority("send").build())) != null
            if (kakaoLinkAvailable) {
                try {
                    val sdkContainer = b.c.value as b
                    // Anything thrown synchronously while the scrap request is set up is only
                    // logged, and the caller gets no result either way.
                    sdkContainer.a_4.validateScrap(url, null, null).q(c(sdkContainer, { linkResult, _ ->
                        if (linkResult != null) {
                            // The activity starts only for a non-null result. A null result is
                            // dropped without notice.
                            val intent = linkResult.intent
                            context.startActivity(intent)
                        }
                    }, context, null))
                } catch (e: Exception) {
                    Logger.error(e)
                }
            } else {
                LoadingDialog.alerts.showMessageWithButtons(context, 0, R.string.kakao_link_kakao_talk_install_error,
                    Runnable {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not
                        // an Activity.
                        context.startActivity(IntentUtils.marketIntent(context, AppConfig.kakaoTalkPackage).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    },
                    null, R.string.msg_btn_install, android.R.string.cancel)
            }
        }
    }
}
