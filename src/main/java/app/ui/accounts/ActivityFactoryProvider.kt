/*
 * Supplies the activity's default ViewModel factory each time it is invoked, as a factory-producer
 * function.
 */
package app.ui.accounts

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
