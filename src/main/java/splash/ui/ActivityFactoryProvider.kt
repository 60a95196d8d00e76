/*
 * Supplies the activity's default ViewModel factory each time it is invoked.
 */
package splash.ui

import androidx.activity.ComponentActivity

class ActivityFactoryProvider(
    private val activity: ComponentActivity
) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
