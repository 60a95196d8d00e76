/*
 * Wraps a fragment as a no-argument producer that returns that same fragment.
 */
package app.profile

import androidx.fragment.app.Fragment

internal class FragmentGetter(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
