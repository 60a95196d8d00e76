/*
 * Turns a lazy source of a ViewModelStoreOwner into a function that returns its store.
 */
package app.chatroom.raisehand

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(val owner: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The owner is looked up on each call, not when this object is built.
        return owner().viewModelStore
    }
}
