/*
 * Lazily resolves a ViewModelStore by calling the given owner producer on each invocation.
 */
package app.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val storeProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return storeProducer().viewModelStore
    }
}
