/*
 * Returns the producer result's ViewModelStore; a result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package app.friends.followers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreGetter(private val producer: () -> Any) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return (producer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
