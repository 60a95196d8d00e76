/*
 * Supplies the activity's default ViewModelProvider.Factory on every call, in the function shape
 * used for lazy view model creation.
 */
package app.friends.followers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter (private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return  activity.defaultViewModelProviderFactory
    }
}
