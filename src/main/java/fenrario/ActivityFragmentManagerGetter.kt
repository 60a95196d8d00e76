/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading it
 * again on every invoke.
 */
package fenrario

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFragmentManagerGetter(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
