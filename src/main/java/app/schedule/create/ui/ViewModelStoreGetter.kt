package app.schedule.create.ui

import androidx.activity.ComponentActivity

/**
 * viewModelStore is read on every invoke, and reading it before the activity is attached throws.
 */
class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<Any> {
    override fun invoke() = activity.viewModelStore
}
