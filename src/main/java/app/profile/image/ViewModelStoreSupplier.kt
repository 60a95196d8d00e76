/*
 * Casts what the wrapped supplier returns to ViewModelStoreOwner and returns its ViewModelStore;
 * anything that is not an owner throws ClassCastException.
 */
package app.profile.image

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val fragmentSupplier: () -> Any) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (fragmentSupplier() as ViewModelStoreOwner).viewModelStore
    }
}
