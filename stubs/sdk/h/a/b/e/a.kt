// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.e

import com.kakao.sdk.common.SdkCallback
import retrofit2.Callback

object a {
    fun <T> a(callback: (T?, Throwable?) -> Unit): Callback<T> = SdkCallback(callback)
}
