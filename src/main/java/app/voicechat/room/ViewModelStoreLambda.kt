package app.voicechat.room

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Returns the ViewModelStore of the produced owner. */
class ViewModelStoreLambda(private val producer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if producer returns anything other than a ViewModelStoreOwner.
        return (producer() as ViewModelStoreOwner).viewModelStore
    }
}
