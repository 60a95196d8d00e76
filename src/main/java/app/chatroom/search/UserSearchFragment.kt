/*
 * Shows a room's members in a bottom sheet grid and filters them locally as the user types. When
 * the view is created the view model fetches the full member list once. Each text change then
 * filters the repository's cached users by display name and posts the result straight to the view
 * model's items, with no new network call. A tapped tile is forwarded to the fragment's listener.
 * On refresh the view model raises resultUpdated, and the fragment clears the search box in
 * response.
 */
package app.chatroom.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.BaseViewModel
import app.tracking.ScreenPage
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.base.recycler.CommonRecyclerViewModel
import app.voicechat.room.BottomSheetListFragment
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.ui.common.recyclerview.SafeGridLayoutManager

class UserSearchFragment : BottomSheetListFragment<UserSearchViewModel, UserSearchRepository, ChatRoomModel.User, String>() {
    interface OnUserSelectedListener {
        fun onUserSelected(user: ChatRoomModel.User)
    }

    override fun getPageLog(): ScreenPage = ScreenPage.ROOM_PROFILE_SEARCH

    override fun getLayoutResId(): Int = R.layout.bottom_sheet_user_search
    override fun createViewModel(): UserSearchViewModel {
        val viewModel: UserSearchViewModel by viewModels()
        // The room id must be set before fetch runs, because fetchUsers needs it; without a
        // room_id argument it stays null.
        arguments?.let { args ->
            viewModel.repository.roomId = args.getString("room_id")
        }
        return viewModel
    }

    override fun createAdapter(): CommonRecyclerAdapter<ChatRoomModel.User, *> {
        return UserSearchAdapter(requireContext()).also { adapter ->
            adapter.listener = object : UserSearchAdapter.OnUserClickListener {
                override fun onUserClick(user: ChatRoomModel.User) {
                    // Forwards the user to the fragment's listener at tap time; if no listener is
                    // set, the selection is dropped.
                    listener?.onUserSelected(user)
                }
            }
        }
    }

    /**
     * Lays the profile tiles out four to a row.
     */
    override fun createLayoutManager(): LinearLayoutManager = SafeGridLayoutManager(requireContext(), 4)
    /**
     * These lazy lookups need the fragment's view to exist, so they must only be used after
     * onCreateView.
     */
    private val searchInput: EditText by lazy { requireView().findViewById(R.id.et_user_search_input) }
    private val clearButton: ImageView by lazy { requireView().findViewById(R.id.iv_search_input_clear) }
    var listener: OnUserSelectedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetch()
        clearButton.setOnClickListener { searchInput.setText("") }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the box holds text.
                clearButton.isVisible = !s?.toString().isNullOrEmpty()
                s?.let {
                    val text = it.toString()
                    val viewModel = viewModel as UserSearchViewModel
                    val repository = viewModel.repository as UserSearchRepository
                    if (text.isEmpty()) {
                        // An empty query restores the full cached list and records whether that
                        // list is empty.
                        repository.isEmptyResult = repository.users.isEmpty()
                        viewModel.items.postValue(repository.users)
                    } else {
                        val filtered = ArrayList<ChatRoomModel.User>()
                        repository.users.forEach { user ->
                            if (user.displayName?.contains(text, true) == true) {
                                filtered.add(user)
                            }
                        }
                        repository.isEmptyResult = filtered.isEmpty()
                        viewModel.items.postValue(filtered)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        (viewModel as UserSearchViewModel).resultUpdated.observe(viewLifecycleOwner) {
            // Clearing the text runs afterTextChanged with an empty string, which hides the clear
            // button and reposts the whole cached list.
            searchInput.setText("")
        }
        // Sets the message shown when the list has no items.
        layout.onEmpty = {
            getEmptyView().setMessageRes(R.string.search_empty)
        }
    }
}
