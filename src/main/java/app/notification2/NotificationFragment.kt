/*
 * Runs the notification list screen as a KeyboardRecyclerFragment, supplying its layout id,
 * adapter, view model and page log. createAdapter turns NotificationAdapter's callbacks into
 * actions. Profile and message taps first mark everything read through the view model, then show a
 * snackbar, open a profile, or navigate by the model's scheme. Delete launches a
 * DeleteNotificationViewModelAction in the view model's scope. The list is fetched on resume when
 * this is the active tab, except while the bottom sheet is expanded with a mini player present,
 * and onRetry clears lastParam before fetching again.
 */
package app.notification2

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.tab.ResumableFragment
import app.main.tab.ScreenTransition
import app.browser.base.SnackbarManager
import app.profile.ProfileFragment
import app.sticker.download.Navigator
import app.tracking.PageFrom
import app.tracking.ScreenPage
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.base.recycler.KeyboardRecyclerFragment
import app.ui.binding.ProfileListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.NotificationModel
import com.kakao.mmoa.ui.main.MainTabActivity
import kotlinx.coroutines.launch

class NotificationFragment : KeyboardRecyclerFragment<NotificationViewModel, NotificationRepository, NotificationModel, String?>(), ResumableFragment {

    /**
     * Built on each access, which must happen after the view exists because requireView throws
     * before that. It is looked up again every time, so it always matches the current view.
     */
    private val binding: ProfileListBinding get() = run {
        val rootView = requireView()
        // The cast requires the fragment layout root to be a RelativeLayout; the same instance
        // fills both root slots of ProfileListBinding.
        val rootLayout = rootView as RelativeLayout
        // Lookups run in a fixed order: back image, list, progress bar, action bar, refresh
        // layout, empty stub, retry stub; the first one that is null is named in the exception.
        var missingId = R.id.iv_action_bar_back
        val backImage = rootView.findViewById<ImageView>(R.id.iv_action_bar_back)
        if (backImage != null) {
            missingId = R.id.lv_list
            val list = rootView.findViewById<RecyclerView>(R.id.lv_list)
            if (list != null) {
                missingId = R.id.pb_loading
                val loading = rootView.findViewById<ProgressBar>(R.id.pb_loading)
                if (loading != null) {
                    missingId = R.id.rl_action_bar
                    val actionBar = rootView.findViewById<RelativeLayout>(R.id.rl_action_bar)
                    if (actionBar != null) {
                        missingId = R.id.srl_refresh
                        val refresh = rootView.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
                        if (refresh != null) {
                            missingId = R.id.vs_empty_view
                            val emptyStub = rootView.findViewById<ViewStub>(R.id.vs_empty_view)
                            if (emptyStub != null) {
                                missingId = R.id.vs_retry
                                val retryStub = rootView.findViewById<ViewStub>(R.id.vs_retry)
                                if (retryStub != null) {
                                    return@run ProfileListBinding(
                                        rootLayout,
                                        rootLayout,
                                        backImage,
                                        list,
                                        loading,
                                        actionBar,
                                        refresh,
                                        emptyStub,
                                        retryStub
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Setting any click listener makes a view clickable, so this one consumes taps on the root
     * without doing anything.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) = Unit
    }
    override fun getLayoutResId(): Int = R.layout.fragment_notification

    override fun createAdapter(): CommonRecyclerAdapter<NotificationModel, *> {
        val adapter = NotificationAdapter(requireContext())
        adapter.listener = object : NotificationAdapter.Listener {
            // Marking read comes before every check, so even a tap that ends in a snackbar clears
            // the unread state.
            override fun onProfileClick(model: NotificationModel) {
                (viewModel as NotificationViewModel).markAllAsRead()

                // A profile with status W shows unknown_profile instead of opening; a null
                // profileSid, or a host that is not MainTabActivity, leads to nothing being
                // opened.
                if (model.meta?.profileStatus == NotificationModel.Status.W) {
                    SnackbarManager.show(getString(R.string.unknown_profile))
                    return
                }

                val profileHandle = model.meta?.profileSid
                if (profileHandle != null) {
                    (activity as? MainTabActivity)
                        ?.openFragment(ProfileFragment.newInstance(profileHandle), ScreenTransition.PROFILE)
                }
            }

            override fun onMessageClick(model: NotificationModel, message: String) {
                (viewModel as NotificationViewModel).markAllAsRead()

                // The checks run in order and the first match shows its snackbar and stops. Status
                // W blocks only FOLLOW items here; isDeleted is checked next, then isEnded.
                if (model.meta?.profileStatus == NotificationModel.Status.W && model.type == NotificationModel.Type.FOLLOW) {
                    SnackbarManager.show(getString(R.string.unknown_profile))
                    return
                }

                if (model.meta?.isDeleted == true) {
                    SnackbarManager.show(getString(R.string.schedule_delete_message))
                    return
                }

                if (model.meta?.isEnded == true) {
                    SnackbarManager.show(getString(R.string.chat_room_exit))
                    return
                }

                if (view == null) return
                // With displayConfirm true, the tap shows a snackbar with the notification text
                // and navigates only from its OK button. That button checks view again because it
                // may fire after the view is gone. Otherwise navigation happens at once.
                val uiBehaviour = model.meta?.displayConfirm == true

                if (uiBehaviour) {
                    SnackbarManager.show(
                        model.text?.getText() ?: "",
                        cancelCallback = {},
                        okCallback = { if (view != null) Navigator(requireContext(), null).navigateTo(model.meta!!.scheme, PageFrom.NOTIFICATION.from) },
                        textCancel = getString(R.string.close),
                        textOK = getString(R.string.go_room)
                    )
                } else {
                    Navigator(requireContext(), null).navigateTo(model.meta?.scheme, PageFrom.NOTIFICATION.from)
                }
            }

            override fun onDeleteClick(model: NotificationModel) {
                val notificationViewModel = viewModel as NotificationViewModel
                // A notification without an id cannot be deleted, so the tap is ignored.
                val id = model.id ?: return
                // Launched in viewModelScope, so the delete is tied to the view model's lifetime
                // rather than to this fragment's view.
                notificationViewModel.viewModelScope.launch {
                    DeleteNotificationViewModelAction(notificationViewModel, id)()
                }
            }
        }
        return adapter
    }

    override fun onResume() {
        super.onResume()
        // The condition is negated, so fetching is skipped only when both hold: an expanded bottom
        // sheet and a non-null miniPlayerFragment. Any other host, or no host, passes through to
        // the active-tab check.
        if (((activity as? MainTabActivity)?.bottomSheet?.state == STATE_EXPANDED &&
                    (activity as? MainTabActivity)?.miniPlayerFragment != null).not()
        ) {
            if (isActiveTab()) {
                (viewModel as NotificationViewModel).fetch()
            }
        }
    }

    /**
     * The fragment-scoped viewModels delegate keeps the same NotificationViewModel across
     * configuration changes of this fragment.
     */
    override fun createViewModel(): NotificationViewModel = viewModels<NotificationViewModel>().value

    override fun getPageLog(): ScreenPage = ScreenPage.NOTIFICATION

    fun onRetry() {
        // lastParam is cleared first so fetch runs without a parameter carried over from an
        // earlier load.
        viewModel.lastParam = null
        (viewModel as NotificationViewModel).fetch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading binding here is valid because super.onViewCreated has run and the view exists; a
        // tap on thumbnailImage clears the back stack.
        binding.thumbnailImage.setOnClickListener {
            clearBackStack()
        }
        // The layout's onEmpty callback sets notification_empty as the empty view's message.
        getRootLayout().setOnClickListener(NoOpClickListener)
        layout.onEmpty = {
            getEmptyView().setMessageRes(R.string.notification_empty)
        }
    }

    override fun onDestroyView() {
        // The safe cast means only a MainTabActivity host is asked to show its mini player once
        // this view is destroyed.
        super.onDestroyView()
        (activity as? MainTabActivity)?.showMiniPlayerIfNoFragment()
    }
}
