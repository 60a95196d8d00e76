package app.voicechat.room

import android.view.View
import app.voicechat.common.SnackbarHelper
import app.profile.view.ProfileSheetFragment
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.R
import h.i.a.a

/**
 * Profile-sheet actions on another user. Each call wraps the one profileNid in a single-element
 * array for the view model.
 */
class SpeakerActionListener(
    private val fragment: VoiceChatRoomFragment
) : ProfileSheetFragment.ProfileActionListener {
    override fun onMakeSpeaker(user: ProfileModel) {
        // This action has no loading state and no success callback, so t1() on the sheet runs
        // straight after the call instead of after a result.
        fragment.viewModel.inviteSpeaker(arrayOf(user.profileNid))
        fragment.profileSheet?.t1()
    }

    override fun onMakeModerator(user: ProfileModel) {
        // Loading starts before the request and is hidden inside the success callback.
        fragment.handleCreateRoomLoading()
        fragment.viewModel.setModerator(
            arrayOf(user.profileNid),
            success = {
                fragment.hideLoading()
                fragment.profileSheet?.t1()
                SnackbarHelper.show(
                    a(fragment.requireContext().resources.getText(R.string.chat_room_moderator_request))
                        .e("nick_name", SnackbarHelper.highlight(user.displayName))
                        .b()
                        .toString(),
                    type = SnackbarHelper.Type.CHATROOM
                )
            }
        )
    }

    override fun onMakeAudience(user: ProfileModel) {
        fragment.handleCreateRoomLoading()
        fragment.viewModel.unraiseHand(
            arrayOf(user.profileNid),
            success = {
                fragment.hideLoading()
                fragment.profileSheet?.t1()
                if (!user.me) {
                    SnackbarHelper.show(
                        a(fragment.requireContext().resources.getText(R.string.chat_room_audience_request))
                            .e("nick_name", SnackbarHelper.highlight(user.displayName))
                            .b()
                            .toString(),
                        type = SnackbarHelper.Type.CHATROOM
                    )
                }
            }
        )
    }

    /**
     * On success the mic icon is set to GONE rather than flipped. The sheet stays open, and the
     * snackbar uses the default type.
     */
    override fun onToggleMute(user: ProfileModel) {
        fragment.handleCreateRoomLoading()
        fragment.viewModel.keepQuite(
            arrayOf(user.profileNid),
            success = {
                fragment.hideLoading()
                fragment.profileSheet?.profileHolder?.binding?.micIcon?.visibility = View.GONE
                SnackbarHelper.show(
                    a(fragment.requireContext().resources.getText(R.string.room_snackbar_off_mic_speaker))
                        .e("nick_name", SnackbarHelper.highlight(user.displayName))
                        .b()
                        .toString()
                )
            }
        )
    }
}
