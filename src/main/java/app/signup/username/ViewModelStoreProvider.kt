/*
 * Wraps an activity as a no-argument function returning its ViewModelStore, read on each invoke.
 */
package app.signup.username

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore

}
