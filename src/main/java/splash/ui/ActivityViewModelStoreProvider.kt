/*
 * Supplies the activity's ViewModelStore on each invoke, typed as Any.
 */
package splash.ui

import androidx.activity.ComponentActivity

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> Any {
    override fun invoke(): Any = activity.viewModelStore
}
