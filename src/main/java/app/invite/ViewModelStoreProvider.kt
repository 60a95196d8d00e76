package app.invite

import a1.q.v0
import a1.q.w0

internal class ViewModelStoreProvider(val ownerProvider: () -> w0) : () -> v0 {
    override fun invoke(): v0 {
        // Asks the owner for its store on each call, not at construction.
        return ownerProvider().B()
    }
}
