// Stand-in for the sign-in SDK of the app's maker, with only the members the app calls.
package sdk.base

import android.app.Activity

open class AuthBaseActivity : Activity()
