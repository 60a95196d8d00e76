/*
 * Reads the owner's store only when invoked, not when constructed.
 */
package app.chatroom.recentspeaker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
  private val supplier: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
  override fun invoke() = supplier().viewModelStore
}
