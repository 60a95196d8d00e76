/*
 * Wraps an existing fragment as a function that returns that same fragment.
 */
package app.chatroom.raisehand

import androidx.fragment.app.Fragment

class FragmentSupplier(val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
