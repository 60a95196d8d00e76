package app.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * owner가 가진 ViewModelStore를 제공하는 producer다.
 */
internal class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /** ViewModel store producer를 실행한다. */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
