/*
 * Each time it is invoked, it returns the held activity's default ViewModel factory, packaged as a
 * function object.
 */
package settings.alarmfreq

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
