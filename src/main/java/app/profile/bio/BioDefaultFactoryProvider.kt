/*
 * Exposes the activity's default ViewModel factory as a zero-argument function, queried on every
 * invocation.
 */
package app.profile.bio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BioDefaultFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
