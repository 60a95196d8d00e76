/*
 * Hands out the activity's ViewModelStore as a zero-argument function, read on every invocation.
 */
package app.profile.displayname

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DisplayNameViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
