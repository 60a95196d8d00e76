/*
 * Wraps an activity as a no-argument function returning its default ViewModel factory, read on
 * each invoke.
 */
package app.signup.username

import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity

internal class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}
