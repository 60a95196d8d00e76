/*
 * Function object that returns the activity's ViewModelStore on each call, the store counterpart
 * to ActivityProvider's factory.
 */
package app.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
