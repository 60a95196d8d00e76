/*
 * Handles the actions chosen on a room member's profile sheet: inviting them to speak, making them
 * moderator, moving them to the audience, or muting them. Each action wraps the user's single
 * profile nid in an array for the request. The last three actions show the fragment's loading
 * state and launch a task in the view model's scope. Each of those tasks then calls
 * fragment.onDismiss in its onDone callback and shows a snackbar whose nick_name placeholder
 * Phrase fills with the ellipsized display name.
 */
package app.voicechat.room

import android.view.View
import androidx.lifecycle.viewModelScope
import app.browser.base.SnackbarManager
import app.profile.view.ProfileSheetFragment
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.R
import com.squareup.phrase.Phrase
import kotlinx.coroutines.launch

class SpeakerActionListener(
    private val fragment: VoiceChatRoomFragment
) : ProfileSheetFragment.ProfileActionListener {
    /**
     * The invite shows no loading state, and the sheet closes at once instead of waiting for the
     * request to finish.
     */
    override fun onMakeSpeaker(user: ProfileModel) {
        fragment.viewModel.inviteSpeaker(arrayOf(user.profileNid))
        fragment.profileSheet?.dismiss()
    }

    override fun onMakeModerator(user: ProfileModel) {
        fragment.showLoading()
        // The task object is built and invoked at once inside the coroutine. onDone calls
        // requireContext, which throws if the fragment is no longer attached by then.
        fragment.viewModel.viewModelScope.launch { SetModeratorCoroutine(
            fragment.viewModel, arrayOf(user.profileNid),
            onDone = {
                fragment.onDismiss()
                fragment.profileSheet?.dismiss()
                SnackbarManager.show(
                    Phrase.from(fragment.requireContext().resources.getText(R.string.chat_room_moderator_request))
                        .put("nick_name", SnackbarManager.ellipsize(user.displayName))
                        .format()
                        .toString(),
                    type = SnackbarManager.SnackbarType.CHATROOM
                )
            }
        )() }
    }

    override fun onMakeAudience(user: ProfileModel) {
        fragment.showLoading()
        fragment.viewModel.viewModelScope.launch { SetAudienceCoroutine(
            fragment.viewModel, arrayOf(user.profileNid),
            onDone = {
                fragment.onDismiss()
                fragment.profileSheet?.dismiss()
                if (!user.me) {
                    SnackbarManager.show(
                        Phrase.from(fragment.requireContext().resources.getText(R.string.chat_room_audience_request))
                            .put("nick_name", SnackbarManager.ellipsize(user.displayName))
                            .format()
                            .toString(),
                        type = SnackbarManager.SnackbarType.CHATROOM
                    )
                }
            }
        )() }
    }

    override fun onToggleMute(user: ProfileModel) {
        fragment.showLoading()
        // Unlike the other actions, this one leaves the sheet open and only hides its mute button,
        // skipping that if the sheet or its binding is gone.
        fragment.viewModel.viewModelScope.launch { KeepQuietTask(
            fragment.viewModel, arrayOf(user.profileNid),
            onDone = {
                fragment.onDismiss()
                fragment.profileSheet?.profileLayout?.binding?.ivMuteButton?.visibility = View.GONE
                SnackbarManager.show(
                    Phrase.from(fragment.requireContext().resources.getText(R.string.room_snackbar_off_mic_speaker))
                        .put("nick_name", SnackbarManager.ellipsize(user.displayName))
                        .format()
                        .toString()
                )
            }
        )() }
    }
}
