/*
 * Function object that returns the given activity's default ViewModel factory each time it is
 * invoked.
 */
package app.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
