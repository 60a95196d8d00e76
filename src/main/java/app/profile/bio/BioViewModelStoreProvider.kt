/*
 * Exposes the activity's ViewModelStore as a zero-argument function, returning the store on every
 * invocation.
 */
package app.profile.bio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BioViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
