/*
 * View model built on a new LantaRenApi repository that keeps a private coroutine scope on the IO
 * dispatcher.
 */
package app.lantaren

import app.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LantaRenViewModel : BaseViewModel<LantaRenApi>(LantaRenApi()) {
    private val scope = CoroutineScope(Dispatchers.IO)
}
