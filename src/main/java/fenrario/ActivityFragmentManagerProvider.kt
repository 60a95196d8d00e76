/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, looked up at
 * call time rather than at construction.
 */
package fenrario

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFragmentManagerProvider(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
