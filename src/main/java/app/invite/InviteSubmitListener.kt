/*
 * Sends the invite for the picked profiles, or shows the no-selection snackbar when there are
 * none.
 */
package app.invite

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class InviteSubmitListener(val fragment: InviteFragment, val roomId: String?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Profiles without a profileSid are dropped, so picking only such profiles counts as no
        // selection.
        val selected = fragment.selectedUsers.mapNotNull { it.profileSid }.toTypedArray()
        if (selected.isNotEmpty()) {
            fragment.showLoading()
            fragment.viewModel.inviteMember(roomId.orEmpty(), selected)
        } else {
            fragment.showNoSelection()
        }
    }
}
