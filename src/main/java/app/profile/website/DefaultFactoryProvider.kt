/*
 * Supplies the activity's default ViewModel factory on each call, for any () ->
 * ViewModelProvider.Factory parameter.
 */
package app.profile.website

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
