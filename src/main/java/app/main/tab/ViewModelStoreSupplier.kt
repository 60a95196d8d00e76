/*
 * Works as a function that returns the given activity's ViewModelStore, reading it on every
 * invoke.
 */
package app.main.tab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
