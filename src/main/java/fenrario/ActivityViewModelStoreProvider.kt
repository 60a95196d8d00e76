/*
 * Returns the activity's ViewModelStore whenever invoked, so callers can defer the lookup until
 * needed.
 */
package fenrario

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
