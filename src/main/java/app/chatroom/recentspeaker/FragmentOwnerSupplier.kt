/*
 * Returns the wrapped fragment on every call, as the store owner for ViewModelStoreSupplier.
 */
package app.chatroom.recentspeaker

import androidx.fragment.app.Fragment

class FragmentOwnerSupplier(
  private val owner: Fragment
) : () -> Fragment {
  override fun invoke() = owner
}
