/*
 * Wraps the lookup of an activity's default ViewModelProvider.Factory as a no-argument function.
 * The property is read on every call, not captured when the wrapper is built.
 */
package app.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryGetter(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
