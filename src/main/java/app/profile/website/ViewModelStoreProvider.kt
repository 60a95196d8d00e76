/*
 * Returns the activity's ViewModelStore on each call, for any () -> ViewModelStore parameter.
 */
package app.profile.website

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
