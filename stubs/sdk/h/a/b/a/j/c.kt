// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.a.j

import session.auth.TokenManager

class c {
    val a = TokenManager.instance.tokenStore
    val a_4 = a

    companion object {
        private val instance = c()
        fun a() = instance
    }
}
