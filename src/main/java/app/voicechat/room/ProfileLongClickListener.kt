/*
 * On a long click, shows a profile image dialog for the signed-in account. The dialog is set up
 * for uploading outside sign-up and is tied to the current room. The new dialog is stored in
 * fragment.profileEditDialog, so the next long click can find and replace it.
 */
package app.voicechat.room

import android.os.Bundle
import android.view.View
import app.preferences.AccountPreference
import app.profile.image.ProfileImageFragment

class ProfileLongClickListener(
    private val fragment: VoiceChatRoomFragment
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Dismissing an earlier dialog that is still added keeps two profile image dialogs from
        // showing at once.
        if (fragment.profileEditDialog?.isAdded == true) {
            fragment.profileEditDialog?.dismiss()
        }

        // Unlike the click listener, this passes a null profile sid on as a null argument.
        val profileSid = AccountPreference.getInstance().profile?.profileSid
        val roomSid = fragment.viewModel.roomSid
        val dialog = ProfileImageFragment()

        dialog.setArguments(
            Bundle().apply {
                putString("sid", profileSid)
                putString("room_id", roomSid)
                putBoolean("sign_up", false)
                putBoolean("upload", true)
            }
        )
        fragment.profileEditDialog = dialog
        dialog.show(fragment.parentFragmentManager, ProfileImageFragment::class.java.toString())
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }
}
