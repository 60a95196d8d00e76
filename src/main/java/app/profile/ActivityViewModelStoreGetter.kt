/*
 * Supplies an activity's ViewModelStore as a no-argument function, reading it on each invocation
 * rather than once at construction.
 */
package app.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
