/*
 * Wraps a ComponentActivity as a function that returns its default ViewModelProvider.Factory each
 * time it is invoked.
 */
package app.settings.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(
    private val activity: ComponentActivity
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
