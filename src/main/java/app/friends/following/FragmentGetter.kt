/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package app.friends.following

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : () -> Any {
    override operator fun invoke(): Any = fragment
}
