/*
 * Works as a function that returns the given activity's default ViewModel factory, reading it from
 * the activity on every invoke.
 */
package app.main.tab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityInstanceSupplier(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
