/*
 * Wraps a fragment in a no-argument function that returns it, usable wherever a
 * ViewModelStoreOwner producer is expected.
 */
package app.createroom.sheet

import androidx.fragment.app.Fragment

class FragmentProvider : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }

    private val fragment: Fragment
    constructor(fragment: Fragment) {
        this.fragment = fragment
    }
}
