/*
 * Adapts one fixed fragment into a no-argument function that returns it.
 */
package app.profile.view

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
