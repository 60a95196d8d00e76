/*
 * Adapts a function that produces a ViewModelStoreOwner into a ViewModelStore producer. Each
 * invoke calls the owner producer again and returns that owner's current store.
 */
package app.createroom.sheet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

    private val ownerProducer: (() -> ViewModelStoreOwner)

    constructor(ownerProducer: (() -> ViewModelStoreOwner))  {
        this.ownerProducer = ownerProducer
    }
}
