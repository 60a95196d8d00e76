/*
 * Wraps the activity's default ViewModel factory in a no-argument function, so the factory is read
 * from the activity on each invoke.
 */
package app.profile.openprofileinput

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
