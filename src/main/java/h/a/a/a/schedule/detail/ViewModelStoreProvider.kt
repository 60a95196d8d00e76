/*
 * Adapts a ViewModelStoreOwner producer into a function that yields that owner's ViewModelStore.
 */
package h.a.a.a.schedule.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * viewModel을 소유한 ownerProducer를 통해 ViewModelStore를 반환하는 provider
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /**
     * The owner is produced on every call, so the store is looked up when needed rather than at
     * construction.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
