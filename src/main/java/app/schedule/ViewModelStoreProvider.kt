/*
 * Defers reading the owner's ViewModelStore until invoked, calling the owner supplier each time.
 */
package app.schedule

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: () -> ViewModelStoreOwner) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore = owner().viewModelStore
}
