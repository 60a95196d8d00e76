/*
 * Each call reads the activity's viewModelStore property, so the store is looked up at use.
 */
package app.profile.image

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the hosting activity's [ViewModelStore]. */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
