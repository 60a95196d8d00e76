/*
 * Function0 that returns the activity's ViewModelStore when invoked, so terms view models are
 * scoped to that activity.
 */
package app.signup.terms

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TermsViewModelStoreGetter(private val activity: ComponentActivity): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
