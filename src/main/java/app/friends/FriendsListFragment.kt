/*
 * Shows a recycler list of friends from FriendsViewModel and turns row taps into room actions.
 * Tapping the action on a friend who is in a room posts a RoomEvent to join that room. For any
 * other friend it calls viewModel.createRoom, and the new room comes back through the createdRoom
 * LiveData to RoomCreatedObserver, which clears the loading state and posts a CREATE event. The
 * fragment stays registered on the default EventBus from onCreate to onDestroy, so join events can
 * redraw the in-room rows. Data is fetched on resume, either through onFragmentResumed or through
 * onResume, depending on the host activity's state.
 */
package app.friends

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.FriendModel
import com.kakao.mmoa.data.model.InviteProfileModel
import com.kakao.mmoa.ui.main.MainTabActivity
import app.main.tab.ResumableFragment
import app.main.tab.Refreshable
import app.main.tab.ScreenTransition
import app.profile.ProfileFragment
import app.tracking.PageFrom
import app.tracking.ScreenPage
import app.ui.common.EmptyView.EmptyViewType
import app.ui.base.recycler.KeyboardRecyclerFragment
import app.voicechat.room.LantaRenUtils
import app.event.RoomEvent
import app.ui.base.recycler.CommonRecyclerAdapter
import de.greenrobot.event.EventBus

class FriendsListFragment : KeyboardRecyclerFragment<FriendsViewModel, FriendsRepository, FriendModel, String?>(), ResumableFragment, Refreshable {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_friends_list
    }

    override fun createViewModel(): FriendsViewModel {
        // The viewModels() delegate scopes the model to this fragment and is read only when it is
        // returned, so the same instance survives configuration changes.
        val friendsViewModel: FriendsViewModel by viewModels()
        return friendsViewModel
    }

    override fun createAdapter(): CommonRecyclerAdapter<FriendModel, *> {
        return FriendsAdapter(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // each new view adds exactly one.
        viewModel.createdRoom.observe(viewLifecycleOwner, RoomCreatedObserver(this))

        (adapter as? FriendsAdapter)?.listener = object : FriendsAdapter.FriendActionListener {
            override fun onFriendActionClicked(model: FriendModel) {
                // A friend in a room with a non-empty room sid is joined through an event; an
                // in-room friend with no sid gets an error toast instead of a room creation.
                if (model.state == InviteProfileModel.STATE.IN_ROOM) {
                    val roomSid = model.roomCurrently?.roomSid
                    if (roomSid.isNullOrEmpty().not()) {
                        EventBus.getDefault()
                            .post(
                                RoomEvent(null,
                                    model.roomCurrently?.roomSid,
                                    RoomEvent.RoomStatus.JOIN_START,
                                    PageFrom.FRIENDS_ACTIVITY))
                        return
                    }
                    Toast.makeText(requireContext(), R.string.go_room_error, Toast.LENGTH_SHORT).show()
                    return
                }

                // The same creation steps run inside the lambda if the helper invokes it; a friend
                // without a profileSid is skipped in both paths, so no loading spinner is shown
                // for them.
                val handled = LantaRenUtils.handleCreateRoomClick(activity, viewModel.viewModelScope) {
                    val profileSid = model.profileSid ?: return@handleCreateRoomClick
                    // The loading shown here is hidden by RoomCreatedObserver once createdRoom
                    // receives a room.
                    setLoading(true)
                    viewModel.createRoom(profileSid)
                }
                // Create the room directly when the click helper did not take over
                if (!handled) {
                    val profileSid = model.profileSid ?: return
                    setLoading(true)
                    viewModel.createRoom(profileSid)
                }
            }

            override fun onFriendSelected(model: FriendModel) {
                val profileSid = model.profileSid ?: return
                (activity as? MainTabActivity)?.openFragment(
                    ProfileFragment.newInstance(profileSid),
                    ScreenTransition.PROFILE
                )
            }
        }

        // Runs whenever the list turns out empty: it shows a message with a button that opens the
        // recommended-friends screen.
        layout.onEmpty = {
            getEmptyView().apply {
                applyState(EmptyViewType.MESSAGE_WITH_BUTTON)
                setButtonTextRes(R.string.friends_list_view)
                setMessageRes(R.string.friends_list_empty)
                buttonListener = RecommendedClickListener(this@FriendsListFragment)
                needsRefresh = true
            }
        }
    }

    /**
     * EventBus delivers onEventMainThread events on the main thread, so the adapter can be touched
     * directly.
     */
    fun onEventMainThread(event: RoomEvent) {
        when (event.status) {
            RoomEvent.RoomStatus.JOIN_START, RoomEvent.RoomStatus.JOIN_COMPLETE -> {
                // The redraw spans from the first to the last in-room row, including any rows in
                // between. For states [IN_ROOM, IN_ROOM, ONLINE, IN_ROOM], firstIndex is 0,
                // lastIndex is 3 and count is 4.
                val firstIndex = adapter.currentList.withIndex()
                    .firstOrNull { it.value.state == InviteProfileModel.STATE.IN_ROOM }?.index
                if (firstIndex != null) {
                    val lastIndex = adapter.currentList.withIndex()
                        .lastOrNull { it.value.state == InviteProfileModel.STATE.IN_ROOM }?.index ?: 1
                    val count = lastIndex - firstIndex + 1
                    // The null payload makes the adapter rebind these rows in full.
                    adapter.notifyItemRangeChanged(firstIndex, count, null)
                }
            }
            else -> {}
        }
    }

    override fun refresh() {
        // Refreshing only scrolls back to the top; new data comes from fetch on resume.
        getRecyclerView().scrollToPosition(0)
    }

    override fun onFragmentResumed() {
        trackPage()
        viewModel.fetch()
    }

    override fun onResume() {
        super.onResume()
        // No fetch is made while the activity's bottom sheet is expanded and a mini player is
        // present.
        if ((activity as? MainTabActivity)?.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED &&
            (activity as? MainTabActivity)?.miniPlayerFragment != null) {
            return
        }
        // When the activity has a mainTabFragment, this method skips fetching; onFragmentResumed
        // is the other path that fetches, and it also logs the page.
        if ((activity as? MainTabActivity)?.mainTabFragment == null) {
            viewModel.fetch()
        }
    }

    override fun getPageLog(): ScreenPage {
        return ScreenPage.FRIENDS_ACTIVITY
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps the unregister call from running for an instance that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
