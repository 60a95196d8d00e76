// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.b.c

import android.util.Log

/** The SDK's log. */
class g {
    fun c() = this

    companion object {
        val f = g()

        fun a(log: g, message: Any?, level: j) {
            Log.println(level.priority, "Sdk", message.toString())
        }
    }
}

enum class j(val priority: Int) { E(Log.ERROR) }
