// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package h.a.b.a

import android.app.Activity

open class g : Activity()
