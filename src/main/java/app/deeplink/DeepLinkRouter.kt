package app.deeplink

import android.content.Context
import android.content.Intent

/**
 * 딥링크 Uri를 해석하여 앱 내 적절한 Intent로 변환하는 계약(Interface)입니다.
 */
interface DeepLinkRouter {
    /**
     * 주어진 Intent의 데이터를 분석하여 목표 액티비티 Intent를 생성합니다.
     * 
     * @param context 액티비티 Intent 생성을 위한 컨텍스트입니다.
     * @param intent 딥링크 데이터를 포함한 원본 입력 Intent입니다.
     * @param shouldRedirect 하위 라우트로 그대로 전달되는 플래그입니다.
     * @return 변환된 결과 Intent 객체이며, 처리하지 않는 경우 null을 반환합니다.
     */
    fun route(context: Context, intent: Intent?, shouldRedirect: Boolean): Intent?
}
