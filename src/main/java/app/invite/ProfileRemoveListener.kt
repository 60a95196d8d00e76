/*
 * Handles a tap in the strip of picked profiles: clears the profile's flag, removes it from
 * selectedUsers, refreshes the strip and redraws the matching cell of the main grid.
 */
package app.invite

import android.view.View
import com.kakao.mmoa.data.model.InviteProfileModel

class ProfileRemoveListener(val inviteFragment: InviteFragment) : InviteSelectedAdapter.OnProfileClickListener {
    override fun onProfileClick(model: InviteProfileModel) {
        model.isSelected = false
        inviteFragment.also {
            it.selectedUsers.remove(model)
            it.selectedView.visibility =
                if (it.selectedUsers.isEmpty()) View.GONE else View.VISIBLE
            it.adapter2.submitList(ArrayList<InviteProfileModel>()
                .also { list -> list.addAll(it.selectedUsers) })
            // The cell is found by profileSid, and rebinding it redraws the cleared check; a
            // profile not in the current list gives -1 and is skipped.
            it.adapter.currentList.indexOfFirst { parent ->
                parent.profileSid == model.profileSid
            }.also { pos ->
                if (pos >= 0) {
                    it.adapter.notifyItemChanged(pos)
                }
            }
        }
    }
}
