/*
 * Function-style supplier that always returns the fragment it was built with.
 */
package app.profile.image

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
