/*
 * When invoked, it returns the held activity's ViewModelStore, so view models are scoped to that
 * activity.
 */
package settings.quit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
