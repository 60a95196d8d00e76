/*
 * Factory supplier for the terms screen: each invoke returns the activity's current default
 * ViewModelProvider.Factory.
 */
package app.signup.terms

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view-model factory
class TermsActivityGetter(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
