package app.profile.openprofileinput

import androidx.activity.ComponentActivity

/**
 * Resolves through the activity on every invocation; nothing is cached here.
 */
class DefaultFactoryProvider(val activity: ComponentActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return this.activity.K()
    }
}
