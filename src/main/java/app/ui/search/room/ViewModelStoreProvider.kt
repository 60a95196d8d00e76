/*
 * Lazily returns the ViewModelStore of whatever the producer yields. That value must be a
 * ViewModelStoreOwner, or the cast throws.
 */
package app.ui.search.room

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val producer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (producer() as ViewModelStoreOwner).viewModelStore
    }
}
