package app.invite

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs the invite in viewModelScope through repository.apiCall; postResponse gets the result and a
 * block that sets inviteDone.
 */
fun InviteViewModel.inviteMember(roomId: String, userSids: Array<String>) {
    viewModelScope.launch {
        postResponse(repository.apiCall {
            inviteMemberRequest(roomId, userSids)
        }) {
            inviteDone.value = true
        }
    }
}
