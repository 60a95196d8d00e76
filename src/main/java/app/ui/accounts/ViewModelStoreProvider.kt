/*
 * Returns the activity's ViewModelStore on each call, for use as a store-producer function.
 */
package app.ui.accounts

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
