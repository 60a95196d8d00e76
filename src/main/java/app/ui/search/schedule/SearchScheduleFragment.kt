package app.ui.search.schedule

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingDataAdapter
import app.event.RoomEvent
import app.event.ScheduleEvent
import app.main.tab.ScreenTransition
import app.mvvm.BaseViewModel
import app.paging.recycler.PagingRecyclerFragment
import app.profile.ProfileFragment
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import app.schedule.list.FollowActions
import app.schedule.list.FollowListViewModel
import app.schedule.list.ScheduleItem
import app.schedule.list.ScheduleListAdapter
import app.schedule.list.ScheduleViewModel
import app.search.SearchFragment
import app.search.SearchInputCallback
import app.tracking.ScreenPage
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import de.greenrobot.event.EventBus

class SearchScheduleFragment : PagingRecyclerFragment(), SearchInputCallback {
  override fun getPageLog() = ScreenPage.SEARCH_SCHEDULE

  override fun isActiveTab(): Boolean {
    // Only counts as active when the main tab fragment is SearchFragment. It is false if the host
    // is not a MainTabActivity.
    return SearchFragment::class.java == (activity as? MainTabActivity)?.mainTabFragment?.javaClass
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered for the whole fragment lifetime, not just the view, so schedule updates made
    // while this view is gone still reach the view model.
    EventBus.getDefault().register(this)
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_search_schedule
  }

  override fun createViewModel(): BaseViewModel {
    return viewModels<SearchScheduleViewModel>().value
  }

  override fun createAdapter(): PagingDataAdapter<ScheduleItem, *> {
    val adapter = ScheduleListAdapter(requireContext(), object : ScheduleListAdapter.ScheduleActionListener {
      override fun onItemClick(model: RoomModel) {
        ScheduleDetailDialog.newInstance(
          model,
          model.roomSid
        ).show(
          requireActivity().supportFragmentManager, "schedule_detail"
        )
      }

      override fun onUserClick(speaker: RoomModel.ChatRoomUsers) {
        (activity as? MainTabActivity)?.openFragment(
          ProfileFragment.newInstance(speaker.profileSid),
          ScreenTransition.PROFILE
        )
      }

      override fun onNotifyClick(model: RoomModel) {
        startActivity(ScheduleCreateActivity.replicate(requireContext(), model))
      }

      // Joining is only announced over the EventBus. This fragment subscribes to ScheduleEvent,
      // not RoomEvent.
      override fun onJoinClick(model: RoomModel) {
        EventBus.getDefault()
            .post(
                RoomEvent(
                    roomSid = model.roomSid,
                    type = RoomEvent.RoomStatus.JOIN_START
                )
            )
      }
    },
      ViewModelProvider(this, FollowActions(FollowListViewModel())).get(ScheduleViewModel::class.java),
      true
    )
    return adapter
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The empty message is shown only once a keyword has been searched
    layout.onEmpty = {
      emptyView.setMessage(
        if ((viewModel as SearchScheduleViewModel).repository.keyword.isNullOrEmpty()) ""
        else getString(R.string.search_empty)
      )
    }
  }

  override fun onKeyword(keyword: String) {
    (viewModel as SearchScheduleViewModel).repository.keyword = keyword
    // Set the keyword before refreshing so the reload from the first page uses it.
    adapter.refresh()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The check keeps a second unregister from throwing if registration never happened.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * EventBus calls this method on the main thread because of its onEventMainThread name.
   */
  fun onEventMainThread(event: ScheduleEvent) {
    when (event.type) {
      // An update without a room model is ignored.
      ScheduleEvent.ScheduleStatus.UPDATE_SCHEDULE -> {
        event.roomModel?.let {
          (viewModel as SearchScheduleViewModel).updateRoom(it)
        }
      }
      // A removal without a room id is ignored.
      ScheduleEvent.ScheduleStatus.REMOVE_SCHEDULE -> {
        event.roomId?.let { roomId ->
          (viewModel as SearchScheduleViewModel).deleteRoom(roomId)
        }
      }
      else -> {}
    }
  }
}
