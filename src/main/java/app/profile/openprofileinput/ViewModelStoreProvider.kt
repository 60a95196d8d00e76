/*
 * Exposes the activity's ViewModelStore as a no-argument function, read on each invoke, alongside
 * DefaultFactoryProvider.
 */
package app.profile.openprofileinput

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
