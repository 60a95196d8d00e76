/*
 * Returns the same fragment on every call, for use as an owner producer.
 */
package app.chatroom.notice

import androidx.fragment.app.Fragment

class FragmentInstanceProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
