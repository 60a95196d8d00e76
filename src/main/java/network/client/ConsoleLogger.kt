package network.client

import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttp3 네트워크 요청 기록을 표준 출력으로 내보내는 클래스
 */
object ConsoleLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Each line from the logging interceptor is printed as is, including full bodies at BODY
        // level.
        println(message)
    }
}
