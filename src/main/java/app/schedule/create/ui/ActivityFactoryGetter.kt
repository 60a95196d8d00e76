package app.schedule.create.ui

import androidx.activity.ComponentActivity

/**
 * K is called again on every invoke, so the result is never cached.
 */
class ActivityFactoryGetter(private val activity: ComponentActivity) : Function0<Any> {
    override fun invoke() = activity.K()
}
