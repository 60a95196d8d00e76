package app.voicechat.room

import android.os.Bundle
import android.view.View
import app.common.account.AccountManager
import app.voicechat.profile.edit.ProfileEditDialog

class ProfileLongClickListener(
    private val fragment: VoiceChatRoomFragment
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // If the held dialog reports m0() as true, t1() is called on it before its reference is
        // replaced.
        if (fragment.profileEditDialog?.m0() == true) {
            fragment.profileEditDialog?.t1()
        }

        // Unlike the click listener, there is no null check, so a null sid goes into the bundle as
        // is.
        val profileSid = AccountManager.getInstance().getMyProfile()?.profileSid
        val roomSid = fragment.viewModel.getRoomSid()
        val dialog = ProfileEditDialog()

        dialog.g1(
            Bundle().apply {
                putString("sid", profileSid)
                putString("room_id", roomSid)
                putBoolean("sign_up", false)
                putBoolean("upload", true)
            }
        )
        fragment.profileEditDialog = dialog
        dialog.s1(fragment.M(), ProfileEditDialog::class.java.toString())
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
