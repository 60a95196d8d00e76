/*
 * Wraps the factory lookup as a function, so each call reads the activity's default factory at
 * that moment.
 */
package app.profile.image

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the hosting activity's default [ViewModelProvider.Factory]. */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
