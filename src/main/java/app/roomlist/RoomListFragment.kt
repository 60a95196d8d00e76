/*
 * Drives the home room list, a paging recycler screen whose view model and repository load
 * RoomListItemModel pages. A header holds the user's profile thumbnail, search, a notification
 * button and a scroll-to-top button. Row callbacks from the adapter land here and become tracking
 * logs, EventBus posts, view model coroutines or navigation through MainTabActivity. EventBus
 * registration runs from onViewCreated to onDestroyView, profile updates arrive as ProfileEvent,
 * and the notification state coroutine is launched on view creation and again after each load.
 */
package app.roomlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ImageModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomListPagingModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.main.MainTabActivity
import app.main.tab.ScreenTransition
import app.event.ProfileEvent
import app.event.RoomEvent
import app.main.tab.ResumableFragment
import app.paging.recycler.PagingRecyclerFragment
import app.profile.ProfileFragment
import fenrario.FenraRioFragment
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import app.createroom.sheet.CreateRoomSheet
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import app.tracking.TrackingAction
import app.tracking.TrackingType
import app.tracking.PageFrom
import app.ui.binding.FragmentRoomListBinding
import app.sticker.download.RoomKeyCache
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.glide.generated.ProfileImageOptions
import app.glide.generated.ImageLoader
import app.preferences.AccountPreference
import de.greenrobot.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.SoftReference

class RoomListFragment :
    PagingRecyclerFragment<RoomListViewModel, RoomListRepository, RoomListPagingModel, String, RoomListItemModel>(),
    ResumableFragment,
    RoomListAdapter.RoomListListener {

    /**
     * Resolved through requireView() on each use, so these must not be read before the view
     * exists.
     */
    private val profileThumbnail: ImageView get() = requireView().findViewById(R.id.iv_profile_thumbnail)
    val fabScrollToTop: ImageView get() = requireView().findViewById(R.id.fab_scroll_to_top)
    val appBar: AppBarLayout get() = requireView().findViewById(R.id.appbar)
    /**
     * Assigned in onCreateView from the view the base class inflates. Any access before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRoomListBinding

    override fun getLayoutResId(): Int = R.layout.fragment_room_list

    override fun createViewModel(): RoomListViewModel = RoomListViewModel()

    /**
     * Registers this fragment as the adapter's listener, so every row callback below lands here.
     */
    override fun createAdapter(): RoomListAdapter = RoomListAdapter(requireContext()).apply { listener = this@RoomListFragment }

    override fun getPageLog(): ScreenPage = ScreenPage.HOME

    /**
     * True when the host is not a MainTabActivity, and a null activity counts as that case. Also
     * true when the host's mainTabFragment is null.
     */
    override fun shouldRefreshOnResume(): Boolean = activity.let { it !is MainTabActivity || it.mainTabFragment == null }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        adapter.refresh()
        // After the refresh, progress is shown only when refresh-on-resume applies and the
        // repository reports a load still running. A resume with nothing pending shows no spinner.
        layout.apply {
            if (shouldRefreshOnResume() && viewModel.repository.isLoading) showProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomEvent) {
    }

    override fun onEmptyButtonClick() {
        CreateRoomSheet().show(childFragmentManager, "create_room")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Relies on the base class returning a non-null view, and the !! throws otherwise.
        binding = FragmentRoomListBinding.bind(view!!)
        // Configures the empty view shown when the home list has no rooms
        layout.onEmpty = {
            emptyView.apply {
                setMessageRes(R.string.empty_view_msg_home)
                setButtonTextRes(R.string.empty_view_btn_home)
                buttonListener = View.OnClickListener { onEmptyButtonClick() }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.setChangeAnimationsEnabled(false)

        // Paired with the guarded unregister in onDestroyView, so the subscriptions live only as
        // long as the view.
        EventBus.getDefault().register(this)

        // Starts from the stored account profile. Later changes come through the ProfileEvent
        // handler.
        bindProfileImage(AccountPreference.getProfile()?.image)
        layout.recyclerView.apply {
            addOnScrollListener(ScrollBadgeListener(this@RoomListFragment))
            // The scroll-to-top listener gets the recycler view itself plus this fragment, while
            // the badge listener needs only the fragment.
            fabScrollToTop.setOnClickListener(ScrollToTopClickListener(this, this@RoomListFragment))
        }

        binding.ibSearch.setOnClickListener(SearchClickListener(this@RoomListFragment))
        binding.btnNoti.setOnClickListener(NotificationBadgeClickListener(this@RoomListFragment))

        // The coroutine runs in the view model's scope, which outlives the view. The observer
        // below is tied to viewLifecycleOwner, so it detaches with the view.
        viewModel.viewModelScope.launch(block = viewModel.notificationStateCoroutine())
        viewModel.notificationState.observe(viewLifecycleOwner, NotificationStateObserver(this@RoomListFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onLoaded() {
        super.onLoaded()
        // Each completed load launches the notification state coroutine again in the view model's
        // scope.
        viewModel.viewModelScope.launch(block = viewModel.notificationStateCoroutine())
    }

    fun bindProfileImage(imageModel: ImageModel?) {
        // Passes the small variant s of the image. A null model passes null as the source.
        ImageLoader.loadImage(
            requireContext(), imageModel?.s, profileThumbnail, ProfileImageOptions.smallProfileOptions
        )
        // The handler reads the account profile at click time rather than using the image passed
        // in. It does nothing without a profileSid or outside MainTabActivity.
        profileThumbnail.setOnClickListener {
            // 내 프로필 클릭
            AccountPreference.getProfile()?.profileSid?.let { sid ->
                activity.let { if (it is MainTabActivity) it.openFragment(ProfileFragment.newInstance(sid), ScreenTransition.PROFILE) }
            }
        }
    }

    /**
     * Returns the height left below items 0 through position, minus the mini player and main tab
     * heights. Items not currently laid out count as 0. Example: a 2000px list, two laid-out 300px
     * items and position 1 give 2000 - 600 minus both bar heights. A missing layout manager or a
     * negative position skips the sum.
     */
    override fun getItemHeight(position: Int): Int {
        return with(recyclerView) {
            (if (layoutManager == null || position < 0) {
                0
            } else {
                var offset: Int = 0
                // The range is inclusive, so the item at position itself is counted.
                for (i in 0..position) offset += layoutManager?.findViewByPosition(i)?.measuredHeight ?: 0
                offset
            }).let {
                val offset = it
                recyclerView.height - offset -
                    resources.getDimensionPixelSize(R.dimen.mini_player_height) - resources.getDimensionPixelSize(R.dimen.main_tab_height)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ProfileEvent) {
        // Rebinds only when the event carries an image. An event without one leaves the thumbnail
        // as it is.
        event.model.image?.let { bindProfileImage(it) }
    }

    override fun onMoreClick() {
        activity.let {
            if (it is MainTabActivity) it.openFragment(FenraRioFragment().apply {
                // Opens in home mode with the sid argument explicitly null.
                arguments = Bundle().apply { putString("sid", null); putBoolean("is_home", true) }
            }, ScreenTransition.RECOMMENDED_FRIENDS)
        }
    }

    override fun onProfileShown(position: Int, sid: String?) {
        TorosTracker.instance.logViewImp(
            TrackingType.FOLLOW_FEEDBACK, ScreenPage.HOME, sid, viewModel.repository.recommendImpressionId, position.toString()
        )
    }

    override fun onProfileClick(model: ProfileModel) {
        TorosTracker.instance.logClick(
            TrackingType.FOLLOW_FEEDBACK, ScreenPage.HOME, TrackingAction.PROFILE_ENTER, model.profileSid, model.cPosition, viewModel.repository.recommendImpressionId
        )
        (activity as MainTabActivity).openFragment(ProfileFragment().apply {
            // Marks the open as coming from a recommendation and passes the clicked card's
            // position.
            arguments = Bundle().apply { putString("sid", model.profileSid); putBoolean("recommendation", true); putInt("position", model.cPosition) }
        }, ScreenTransition.PROFILE)
    }

    override fun onRoomClick(model: RoomModel) {
        // A room without a sid is ignored entirely, with no click log and no join event.
        val roomSid = model.roomSid ?: return

        TorosTracker.instance.logClick(
            TrackingType.ROOM_FEEDBACK, ScreenPage.HOME, TrackingAction.ROOM_JOIN, roomSid, model.cPosition, viewModel.repository.roomsImpressionId
        )
        // Joining is requested by posting JOIN_START on the default bus rather than by navigating
        // here, and PageFrom.HOME tags the origin.
        EventBus.getDefault().post(RoomEvent(roomId = roomSid, status = RoomEvent.RoomStatus.JOIN_START, info = PageFrom.HOME))
    }

    override fun onItemClick(model: RoomModel) {
        model.roomSid.run {
            ScheduleDetailDialog().apply {
                arguments = Bundle().apply {
                    putString("room_id", this@run)
                    putString(
                        "room_key", SoftReference(model).let {
                            RoomKeyCache.put(it)
                        })
                    putBoolean("is_me", model.isMyScheduledRoom)
                }
                // Shown on the activity's fragment manager, not on childFragmentManager.
                show(this@RoomListFragment.requireActivity().supportFragmentManager, "schedule_detail")
            }
        }
    }

    override fun onRoomBound(model: RoomModel) {
        // Fires on each bind, so a row that scrolls back into view logs another impression. The
        // position is sent as a string.
        TorosTracker.instance.logViewImp(
            TrackingType.ROOM_FEEDBACK, ScreenPage.HOME, model.roomSid, viewModel.repository.roomsImpressionId, model.cPosition.toString()
        )
    }

    override fun onRoomDelete(model: RoomModel) {
        // Deletion runs in the view model's scope, and this fragment does not change the list
        // itself.
        viewModel.viewModelScope.launch(block = viewModel.deleteRoomItemCoroutine(model))
    }

    override fun onPause() {
        super.onPause()
        // loading stays true only between onResume and onPause.
        viewModel.loading.value = false
    }

    override fun onResume() {
        super.onResume()
        // Marks the view model as loading for the whole time the fragment is resumed.
        viewModel.loading.value = true
    }
}
