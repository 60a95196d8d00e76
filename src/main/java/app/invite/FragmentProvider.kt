/*
 * Wraps a fragment as a function returning it, for ViewModelStoreProvider's owner lookup.
 */
package app.invite

import androidx.fragment.app.Fragment

internal class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
