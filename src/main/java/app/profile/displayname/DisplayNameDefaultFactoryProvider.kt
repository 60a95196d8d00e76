/*
 * Lambda-style provider of the activity's default ViewModel factory, read from the activity each
 * time it is invoked.
 */
package app.profile.displayname

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DisplayNameDefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
