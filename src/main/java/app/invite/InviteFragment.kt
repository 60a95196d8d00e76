/*
 * Shows a bottom sheet listing a room's invitable friends, lets the user pick several and submits
 * the invite. The main grid (adapter) and the horizontal strip of picks (adapter2) hold the same
 * model objects, and selectedUsers is the list that the selection listener, ProfileRemoveListener
 * and InviteSubmitListener all update or read. Typing in the search field filters the cached
 * friends through SearchTextWatcher, and invite outcomes arrive through two InviteObserver
 * instances on the view model's LiveData.
 */
package app.invite

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.base.SnackbarManager
import app.tracking.ScreenPage
import app.ui.base.recycler.CommonRecyclerAdapter
import app.voicechat.room.BottomSheetListFragment
import unnamed.InviteObserver
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.InviteProfileModel
import com.kakao.mmoa.ui.common.recyclerview.SafeGridLayoutManager
import com.kakao.mmoa.ui.common.recyclerview.SafeLinearLayoutManager

class InviteFragment : BottomSheetListFragment<InviteViewModel, InviteRepository, InviteProfileModel, String>() {
    /**
     * Each view is found through requireView, so it must only be read once the view exists; the
     * lookup runs once and the result is kept.
     */
    val completeText by lazy { requireView().findViewById<TextView>(R.id.tv_invite_complete) }
    val clearButton by lazy { requireView().findViewById<ImageView>(R.id.iv_invite_input_clear) }
    val inputField by lazy { requireView().findViewById<EditText>(R.id.et_invite_input) }
    val selectedView by lazy { requireView().findViewById<RecyclerView>(R.id.rv_user_list) }

    /**
     * Profiles currently picked, in the order they were picked; the strip shows them and the
     * submit listener sends them.
     */
    val selectedUsers = mutableListOf<InviteProfileModel>()
    val adapter2: InviteSelectedAdapter by lazy {
        InviteSelectedAdapter(requireContext())
    }

    override fun getLayoutResId(): Int = R.layout.bottom_sheet_invite

    /**
     * Four columns, scrolling vertically.
     */
    override fun createLayoutManager(): LinearLayoutManager =
        SafeGridLayoutManager(requireContext(), 4, LinearLayoutManager.VERTICAL)

    /**
     * Scopes the view model to this fragment's own ViewModelStore rather than the activity's.
     */
    override fun createViewModel(): InviteViewModel =
        createViewModelLazy(InviteViewModel::class, ViewModelStoreProvider(FragmentProvider(this))).value

    override fun getPageLog(): ScreenPage = ScreenPage.ROOM_INVITE

    override fun createAdapter(): CommonRecyclerAdapter<InviteProfileModel, *> {
        val profileAdapter = InviteProfileAdapter(requireContext())
        profileAdapter.selectionListener = object : InviteProfileAdapter.SelectionListener {
            override fun onSelectionChanged(model: InviteProfileModel) {
                if (model.isSelected) {
                    selectedUsers.add(model)
                } else {
                    selectedUsers.remove(model)
                }
                // The strip is hidden whenever nothing is picked and shown as soon as one profile
                // is.
                selectedView.visibility = if (selectedUsers.isEmpty()) View.GONE else View.VISIBLE
                // A new copy is submitted so the strip's adapter gets a list separate from
                // selectedUsers, which keeps changing.
                adapter2.submitList(ArrayList<InviteProfileModel>().also { it.addAll(selectedUsers) })
            }
        }
        return profileAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing room_id argument gives null, which InviteSubmitListener turns into an empty
        // string when sending.
        val roomId = arguments?.getString("room_id")
        viewModel.fetch(roomId)
        completeText.setOnClickListener(InviteSubmitListener(this, roomId))
        selectedView.isNestedScrollingEnabled = false
        // Hidden until the first pick.
        selectedView.visibility = View.GONE
        selectedView.layoutManager = SafeLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL)
        adapter2.listener = ProfileRemoveListener(this)
        selectedView.adapter = adapter2
        clearButton.setOnClickListener(ClearInputListener(this))
        inputField.addTextChangedListener(SearchTextWatcher(this))
        inputField.setOnKeyListener(EnterKeyListener)
        // The same observer class serves both streams, told apart by its first argument.
        viewModel.inviteDone.observe(viewLifecycleOwner, InviteObserver<Boolean>(0, this))
        viewModel.inviteFailed.observe(viewLifecycleOwner, InviteObserver<Boolean>(1, this))
        // The empty state of this list shows the invite-specific message.
        layout.onEmpty = {
            getEmptyView().setMessageRes(R.string.invite_list_empty)
        }
    }

    /** Shown when send is tapped with no friend chosen. */
    fun showNoSelection() {
        SnackbarManager.show(getString(R.string.invite_no_selection), type = SnackbarManager.SnackbarType.ERROR)
    }
}
