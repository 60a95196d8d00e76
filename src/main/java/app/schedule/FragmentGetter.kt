/*
 * Function wrapper that returns the fragment it was constructed with.
 */
package app.schedule

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
