package app.profile.openprofileinput

import a1.q.v0
import androidx.activity.ComponentActivity

/**
 * Delegates to the activity each time it is invoked; nothing is cached.
 */
class ViewModelStoreProvider(val activity: ComponentActivity) : Function0<v0> {
    override fun invoke(): v0 {
        return this.activity.B()
    }
}
