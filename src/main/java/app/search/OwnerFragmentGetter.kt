/*
 * A producer function that returns the fragment given at construction on every call.
 */
package app.search

import androidx.fragment.app.Fragment

class OwnerFragmentGetter(val owner: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return owner
    }
}
