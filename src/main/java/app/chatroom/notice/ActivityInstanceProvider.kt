/*
 * Supplies the activity's default ViewModel factory each time it is invoked, for use as a factory
 * producer.
 */
package app.chatroom.notice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityInstanceProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
