package app.settings.ui

import androidx.activity.ComponentActivity

/**
 * Reads the activity's default ViewModel factory on each invoke, not at construction.
 */
class DefaultFactoryGetter(
    private val activity: ComponentActivity
): () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
