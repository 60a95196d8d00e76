// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.a.b

import h.a.b.a.j.c

class g {
    val b = c.a()
    val b_3 = b

    companion object {
        private val instance = g()
        fun a() = instance
    }
}
