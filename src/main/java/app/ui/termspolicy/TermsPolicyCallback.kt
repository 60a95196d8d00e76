/*
 * Recycler view model over TermsPolicyLoader that does nothing when items finish loading.
 */
package app.ui.termspolicy

import app.ui.base.recycler.CommonRecyclerViewModel

class TermsPolicyCallback : CommonRecyclerViewModel<TermsPolicyLoader, TermsPolicyModel, Unit>(TermsPolicyLoader()) {
    override fun onItemsLoaded(result: List<TermsPolicyModel>) = Unit
}
