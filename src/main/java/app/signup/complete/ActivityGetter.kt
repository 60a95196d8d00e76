/*
 * Factory supplier for view-model creation; the factory is read from the activity on each invoke
 * rather than captured at construction.
 */
package app.signup.complete

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view-model factory
internal class ActivityGetter(val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
