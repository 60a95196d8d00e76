/*
 * Function0 that returns the activity's ViewModelStore on each invoke, so view models are scoped
 * to that activity.
 */
package app.signup.complete

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
