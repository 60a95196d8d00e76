/*
 * Bottom sheet that lists the users raising a hand in a room and lets the current user switch
 * their own raised hand on or off. On view creation it reads the room id and initial hand state
 * from arguments, stores the id in the view model and starts the fetch. Invites run in
 * viewModelScope: on success the repository's stored user is flagged, the snackbar observer is
 * triggered through chatRoomUsers, and fresh copies are posted as the list items. The toggle
 * button only changes its look when handRaisedState emits.
 */
package app.chatroom.raisehand

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseViewModel
import app.ui.base.recycler.CommonRecyclerAdapter
import app.tracking.ScreenPage
import app.browser.base.SnackbarManager
import app.voicechat.room.BottomSheetListFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel
import com.squareup.phrase.Phrase
import kotlinx.coroutines.launch

class RaiseHandListBottomSheet : BottomSheetListFragment<RaiseHandListViewModel, RaiseHandListRepository, RoomModel.ChatRoomUsers, String>() {
    companion object {
        const val INDEX_NONE = 0
    }

    /**
     * Resolved lazily from the root view, so it must first be used at or after onViewCreated;
     * requireView throws before then.
     */
    private val toggleButton: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_raise_hand_list_request_toggle)
    }

    private val descriptionView: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_raise_hand_list_desc)
    }

    /**
     * The view model is typed by the base class, so this cast relies on createViewModel returning
     * a RaiseHandListViewModel.
     */
    private val raiseHandViewModel: RaiseHandListViewModel
        get() = viewModel as RaiseHandListViewModel

    var acceptListener: AcceptListener? = null

    override fun getPageLog(): ScreenPage = ScreenPage.ROOM_RAISE_HAND

    override fun getLayoutResId(): Int {
        return R.layout.bottom_sheet_raise_hand_list
    }

    override fun createViewModel(): RaiseHandListViewModel {
        // The store is taken from this fragment, so the view model lives as long as the sheet;
        // passing null for the factory uses the default one, and value creates it right away.
        return createViewModelLazy(RaiseHandListViewModel::class, ViewModelStoreSupplier(FragmentSupplier(this)), null).value
    }


    override fun createAdapter(): CommonRecyclerAdapter<RoomModel.ChatRoomUsers, *> {
        val adapter = RaiseHandListAdapter(requireContext())
        adapter.listener = object : RaiseHandListAdapter.ItemListener {
            override fun onAccept(user: RoomModel.ChatRoomUsers) {
                acceptListener?.onAccept(user)
            }

            override fun onInvite(user: RoomModel.ChatRoomUsers) {
                val listViewModel = raiseHandViewModel
                // The invite endpoint takes an array, but only the tapped user's id is sent, and
                // the success block looks that user up through first().
                val userIdArray = arrayOf(user.profileNid)
                // viewModelScope keeps the request running after the view is gone, as long as the
                // view model is alive.
                listViewModel.viewModelScope.launch {
                    val repository = listViewModel.repository as RaiseHandListRepository
                    val roomId = listViewModel.roomId
                    val result = repository.apiCall { inviteSpeakerCoroutine(roomId, userIdArray) }
                    // On success, mark the invited user as selected and publish a fresh copy of the list
                    listViewModel.postResponse(result) {
                        // The flag is set on the repository's own instance, not on an adapter
                        // item, so every later copyUsers call keeps isSelected true for this user.
                        val invitedUser = (listViewModel.repository as RaiseHandListRepository).users.firstOrNull {
                            it.profileNid == userIdArray.first()
                        }
                        if (invitedUser != null) {
                            invitedUser.isSelected = true
                            // Setting this value fires the observer in onViewCreated, which shows
                            // the invite snackbar with the user's name.
                            listViewModel.chatRoomUsers.value = invitedUser
                        }
                        // A new list of copies is posted, so the adapter gets distinct objects and
                        // DiffUtil can see that the invited row changed.
                        listViewModel.items.value = (listViewModel.repository as RaiseHandListRepository).copyUsers()
                    }
                }
            }
        }
        return adapter
    }

    private fun updateDescription(isRaisingHand: Boolean) {
        if (isRaisingHand) {
            descriptionView.text = getString(R.string.raise_hand_list_desc_on)
        } else {
            descriptionView.text = getString(R.string.raise_hand_list_desc_off)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are null when the sheet has no arguments; a missing raising_hand key with
        // arguments present gives false.
        val roomId = arguments?.getString("room_id")
        val isRaisingHand = arguments?.getBoolean("raising_hand")
        raiseHandViewModel.roomId = roomId
        raiseHandViewModel.fetch(roomId)

        // A null hand state counts as not raised.
        toggleButton.isSelected = isRaisingHand ?: false
        updateDescription(toggleButton.isSelected)

        toggleButton.setOnClickListener {
            // The requested state is the opposite of what is shown; the button itself is not
            // flipped here and only updates when handRaisedState emits.
            val isRaise = !toggleButton.isSelected
            raiseHandViewModel.viewModelScope.launch { RaiseHandAction(raiseHandViewModel, isRaise).invokeSuspend() }
        }
        raiseHandViewModel.handRaisedState.observe(viewLifecycleOwner, Observer {
            toggleButton.isSelected = it
            updateDescription(toggleButton.isSelected)
        })
        raiseHandViewModel.chatRoomUsers.observe(viewLifecycleOwner, Observer {
            val message = Phrase.from(requireContext().resources.getText(R.string.chat_room_invite_speaker_send_message)).apply {
                // A user with no display name fills the nick_name placeholder with an empty string
                // instead of failing the format.
                put("nick_name", it.displayName ?: "")
            }.format().toString()

            SnackbarManager.show(message, type = SnackbarManager.SnackbarType.CHATROOM)
        })

        // Runs when the list layout has no items and replaces the empty view's text with the
        // raise-hand message.
        layout.onEmpty = {
            getEmptyView().setMessageRes(R.string.raise_hand_list_empty)
        }
    }

    interface AcceptListener {
        fun onAccept(user: RoomModel.ChatRoomUsers)
    }
}
