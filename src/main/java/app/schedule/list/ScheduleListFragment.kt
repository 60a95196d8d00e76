/*
 * Shows the paged list of scheduled rooms with sticky date headers, and turns the adapter's action
 * callbacks into dialogs, screen changes or EventBus posts. The view model is built by
 * ScheduleViewModelFactory around createRepository(), and that repository's flat item list also
 * feeds FindHeaderFunction. Two EventBus subscribers live for different spans: the fragment
 * itself, registered from onCreate to onDetach, reloads the adapter on schedule events, while
 * RefreshHandler, registered only between onStart and onStop, scrolls to the top on clear events.
 * The empty view's add button and the result launcher together open the detail dialog for a room
 * returned by the creation flow.
 */
package app.schedule.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.ClearEvent
import app.event.RoomEvent
import app.event.ScheduleEvent
import app.browser.base.StickyHeaderDecoration
import app.main.tab.Refreshable
import app.main.tab.ScreenTransition
import androidx.paging.PagingDataAdapter
import app.paging.recycler.PagingRecyclerFragment
import app.preferences.AccountPreference
import app.profile.ProfileFragment
import app.schedule.create.ui.ScheduleCreateContract
import h.a.a.a.schedule.detail.ScheduleDetailDialog
import app.schedule.list.ScheduleListAdapter.ScheduleActionListener
import app.schedule.list.ScheduleListAdapter.BottomSpacingDecoration
import app.browser.ui.EmptyRunnable
import app.sticker.download.PolicyLinkRunnable
import app.sticker.download.RoomKeyCache
import app.tracking.ScreenPage
import app.shared.core.base.logging.Logger
import app.ui.common.LoadingDialog
import app.ui.common.EmptyView
import app.ui.common.RunnableClickListener
import app.util.IntentUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.BaseSchedulesPagingModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import de.greenrobot.event.EventBus
import java.lang.ref.SoftReference

open class ScheduleListFragment : PagingRecyclerFragment<BaseScheduleViewModel, ScheduleRepository, BaseSchedulesPagingModel, String, ScheduleItem>(), ScheduleActionListener, Refreshable {

    /**
     * Kept as one instance so the same object is registered and unregistered with EventBus across
     * start and stop cycles.
     */
    val refreshHandler = RefreshHandler()
    override fun createAdapter(): PagingDataAdapter<ScheduleItem, *> {
        return ScheduleListAdapter(requireContext(), this, viewModel as BaseScheduleViewModel, false)
    }

    /* Refreshable */
    override fun refresh() {
        // Only scrolls back to the first row; no data is reloaded here.
        layout.recyclerView.scrollToPosition(DEFAULT_INDEX)
    }

    /* ActionListener */
    override fun onItemClick(model: RoomModel) {
        showRoomDetail(model)
    }

    override fun onJoinClick(model: RoomModel) {
        // Joining is not done here; a JOIN_START RoomEvent with the room's sid is posted for
        // subscribers elsewhere.
        EventBus.getDefault().post(RoomEvent(roomId = model.roomSid, status = RoomEvent.RoomStatus.JOIN_START))
    }

    // Checks that the layout contains every required view
    override fun onLayoutViewCreated(view: View) {
        // The cast throws ClassCastException if the root view is not a RelativeLayout.
        view as RelativeLayout
        // missingId always holds the id of the view about to be checked, so a failed lookup names
        // the first absent view; e.g. with lv_list and pb_loading present but srl_refresh absent,
        // the exception names srl_refresh.
        var missingId = R.id.lv_list
        if (view.findViewById<RecyclerView>(R.id.lv_list) != null) {
            missingId = R.id.pb_loading
            if (view.findViewById<ProgressBar>(R.id.pb_loading) != null) {
                missingId = R.id.srl_refresh
                if (view.findViewById<SwipeRefreshLayout>(R.id.srl_refresh) != null) {
                    missingId = R.id.vs_empty_view
                    if (view.findViewById<ViewStub>(R.id.vs_empty_view) != null) {
                        missingId = R.id.vs_retry
                        if (view.findViewById<ViewStub>(R.id.vs_retry) != null) {
                            // Returns only when all five views were found.
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun showRoomDetail(model: RoomModel) {
        val id = model.roomSid
        val detailDialog = ScheduleDetailDialog()
        val args = Bundle()
        args.putString("room_id", id)
        // The model is stored as a SoftReference in RoomKeyCache under a lock on that class, and
        // the dialog gets the returned key together with the room id.
        val roomKey = synchronized(RoomKeyCache::class.java) {
            RoomKeyCache.put(SoftReference(model))
        }
        args.putString("room_key", roomKey)
        args.putBoolean("is_me", model.isMyScheduledRoom)
        detailDialog.arguments = args
        detailDialog.show(requireActivity().supportFragmentManager, "schedule_detail")
    }

    override fun onNotifyClick(model: RoomModel) {
        // Branches on schedule status: T shows a message with a policy-link action and a close
        // button, A shows a plain alert, and any other status opens ScheduleCreateActivity with
        // the model.
        if (model.scheduleStatus === ProfileModel.Status.T) {
            LoadingDialog.alerts.showMessageWithButtons(requireContext(),
                    0,
                    R.string.dialog_msg_temp_deiabled_edit,
                    PolicyLinkRunnable(requireContext()),
                    EmptyRunnable.instance,
                    R.string.dialog_btn_temp_disabled_go,
                    R.string.close)
        } else if (model.scheduleStatus === ProfileModel.Status.A) {
            val context = requireContext()
            val message = context.getString(R.string.operation_policy_schedule_cannot_modify_alert)
            val title: String? = null
            val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
            // Back presses and outside taps do not dismiss this alert.
            builder.setCancelable(false)
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title)
            }
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok, RunnableClickListener(null))
            // A failure to show the dialog is printed and logged and not rethrown.
            try {
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }
        } else {
            // Launches the activity and calls onScheduleCreated right away, without waiting for
            // any result.
            startActivity(ScheduleCreateActivity.createIntent(requireContext(), model))
            onScheduleCreated()
        }
    }

    fun onScheduleCreated() {}
    override fun onUserClick(user: RoomModel.ChatRoomUsers) {
        val profileSid = user.profileSid
        // Profiles open only through MainTabActivity.openFragment; under any other host activity
        // the click does nothing.
        val activity = activity as? MainTabActivity
        if (activity == null) {
            return
        }
        val profileFragment = ProfileFragment()
        val args = Bundle()
        args.putString("sid", profileSid)
        // is_me is true when the clicked user's sid equals the stored account profile's sid.
        args.putBoolean("is_me", profileSid == AccountPreference.getInstance().profile?.profileSid)
        profileFragment.arguments = args
        activity.openFragment(profileFragment,
                ScreenTransition.PROFILE)

    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard keeps a repeated onStart from registering the handler twice,
        // which greenrobot EventBus reports as an error.
        if (!EventBus.getDefault().isRegistered(refreshHandler)) {
            EventBus.getDefault().register(refreshHandler)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(refreshHandler)) {
            EventBus.getDefault().unregister(refreshHandler)
        }
    }

    /**
     * Separate subscriber so clear events are handled only while the fragment is started; like
     * refresh(), it just scrolls to the top.
     */
    inner class RefreshHandler {
        fun onEventMainThread(event: ClearEvent) {
            layout.recyclerView.scrollToPosition(DEFAULT_INDEX)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layout.setRefreshing(false)
        val recyclerView = recyclerView
        // Bottom spacing leaves room for the mini player plus 20dp; e.g. a 150px dimension and a
        // 60px conversion of 20dp give 210px.
        val bottomSpace = resources.getDimension(R.dimen.mini_player_height).toInt() + IntentUtils.dpToPx(20)
        recyclerView.addItemDecoration(BottomSpacingDecoration(bottomSpace))

        val list = layout.recyclerView
        val parent = layout.recyclerView
        // Header positions come from FindHeaderFunction, which reads the repository's items rather
        // than the adapter.
        list.addItemDecoration(StickyHeaderDecoration(parent, false,
                FindHeaderFunction(this)))

        val emptyView: EmptyView = emptyView
        emptyView.setMessageRes(R.string.empty_view_message_no_schedule)
        emptyView.setButtonTextRes(R.string.schedule_add)
        // The add button starts the creation contract; a room it returns then opens in the detail
        // dialog through roomResultLauncher.
        emptyView.buttonListener = ScheduleAddClickListener(this)
        emptyView.needsRefresh = true

        // 목록 상태가 바뀌면 로딩 표시를 숨긴다
        viewModel.refreshing.observe(viewLifecycleOwner) { hideLoading() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDetach, so ScheduleEvents still reach the fragment
        // while it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The factory wraps createRepository(), so a subclass can swap the repository by overriding
     * that method.
     */
    override fun createViewModel() = ViewModelProvider(this, ScheduleViewModelFactory(createRepository()))[BaseScheduleViewModel::class.java]
    open fun createRepository(): ScheduleRepository {
        return ScheduleRepository()
    }

    fun onEventMainThread(event: ScheduleEvent) {
        // Add, update and delete all lead to the same full adapter refresh, which makes Paging
        // load the data again.
        when (event.type) {
            ScheduleEvent.ScheduleEventType.ADD -> {
                adapter.refresh()
            }
            ScheduleEvent.ScheduleEventType.UPDATE -> {
                adapter.refresh()
            }
            ScheduleEvent.ScheduleEventType.DELETE -> {
                adapter.refresh()
            }
        }
    }

    override fun getPageLog(): ScreenPage {
        return ScreenPage.UNKNOWN
    }

    /**
     * A property initializer registers the launcher before the fragment is created, as
     * registerForActivityResult requires; a null result shows nothing.
     */
    val roomResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ScheduleCreateContract()) { room ->
            if (room != null) {
                showRoomDetail(room)
            }
        }
}
