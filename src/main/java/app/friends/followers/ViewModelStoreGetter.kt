/*
 * Returns the given activity's ViewModelStore on every call, for view models scoped to that
 * activity.
 */
package app.friends.followers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter (private val activity: ComponentActivity): () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
