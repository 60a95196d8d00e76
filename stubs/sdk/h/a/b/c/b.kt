// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.c

import android.content.Context
import android.content.Intent
import com.kakao.sdk.common.SdkCall
import com.kakao.sdk.common.SdkCallback

class LinkResult(val intent: Intent)

/** Link-share client. */
class b {
    class Resolver {
        /** The activity that takes [intent], or null. */
        fun a(context: Context, intent: Intent): Any? = context.packageManager.resolveActivity(intent, 0)
    }

    class Clients {
        val c_4 = Resolver()
    }

    class Api {
        /** Hands back the share intent for [url]. */
        fun validateScrap(url: String, templateId: Long?, templateArgs: Map<String, String>?) = SdkCall {
            LinkResult(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url))
        }
    }

    val a_4 = Api()
    val b_3 = Clients()

    companion object {
        val c = lazy { b() }
    }
}

class c(client: b, callback: (LinkResult?, Throwable?) -> Unit, context: Context, extra: Any?) : SdkCallback<LinkResult>(callback)
