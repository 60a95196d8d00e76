/*
 * Hands out the activity's ViewModelStore as a no-argument function, reading it on each
 * invocation.
 */
package fenrario

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
