/*
 * Shows a user's profile inside the main tab activity and routes the profile panel's callbacks to
 * other screens. readArguments runs before super.onCreate, so isMyProfile, and with it getPageLog,
 * is already set while the base class creates things. The other arguments are pushed into the view
 * model in onCreateView, before ProfileView is built. Profile data arrives two ways: from
 * loadProfile, which runs the view model's async load under WaitingDialogCoroutine, and from
 * EventBus ProfileHolder events, which overwrite uiState directly.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.event.ProfileHolder
import app.friends.followers.FollowersFragment
import app.friends.following.FollowingFragment
import app.main.tab.ResumableFragment
import app.main.tab.ScreenTransition
import app.mvvm.KeyboardViewModelFragment
import app.preferences.AccountPreference
import app.tracking.ScreenPage
import app.ui.binding.ProfileViews
import de.greenrobot.event.EventBus
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.mmoa.ui.report.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fenrario.FenraRioFragment

class ProfileFragment : KeyboardViewModelFragment<ProfileViewModel2, ProfileViewModel>(),
    ProfileView.ProfileActionListener,
    ProfileView.ProfileEventListener,
    ResumableFragment {
    internal val tooltipDelay : Long = 300
    /**
     * This differs from onRetry and onResume only in showing the loading indicator before
     * reloading.
     */
    override fun onRefresh() {
        showLoading()
        loadProfile()
    }
    /**
     * Inflated once on first access, in onCreateView, and kept for the whole life of the fragment,
     * across view recreations.
     */
    private val binding by lazy { ProfileViews.inflate(layoutInflater) }
    private lateinit var profileLayout: ProfileView
    /**
     * Set only from the is_me argument. It stays false when there are no arguments.
     */
    private var isMyProfile = false


    override fun onStart() {
        super.onStart()
        // 이벤트 구독이 안 되어 있으면 등록
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val mainActivity = activity
        // Only a MainTabActivity host has a mini player. In any other host this step is skipped.
        if (mainActivity is MainTabActivity) {
            mainActivity.showMiniPlayerIfNoFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the profile overlay brings the tab bar back, as the other overlays do.
        (activity as? MainTabActivity)?.showMiniPlayerIfNoFragment()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, but only while isActiveTab reports true.
        if (isActiveTab()) {
            loadProfile()
        }
    }

    fun onEventMainThread(holder: ProfileHolder) {
        // Events with a null profile are dropped by the early return. Setting value directly
        // relies on EventBus delivering onEventMainThread handlers on the main thread.
        viewModel.uiState.value = ProfileTopLayoutLiveDataModel(holder.profile ?: return)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        readArguments()
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // 이벤트 구독 등록
        EventBus.getDefault().register(this)
    }

    override fun createViewModel(): ProfileViewModel2 {
        val ownerProducer = FragmentGetter(this)
        // The view model is scoped to this fragment's own ViewModelStore. A null factory producer
        // means the default factory is used. Reading .value creates the view model immediately
        // instead of lazily.
        val profileViewModel = createViewModelLazy(
            ProfileViewModel2::class, { ownerProducer().viewModelStore }, null
        ).value
        // The same page log goes to the view model and to its repository, so both report one
        // screen page.
        profileViewModel.state = getPageLog()
        profileViewModel.repository.pageLog = getPageLog()
        return profileViewModel
    }

    /**
     * Example: is_me true gives PROFILE_MY. Anything else, including missing arguments, gives
     * PROFILE.
     */
    override fun getPageLog(): ScreenPage = if (isMyProfile) ScreenPage.PROFILE_MY else ScreenPage.PROFILE


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = binding.root
        val arguments = arguments
        // Missing keys fall back to Bundle defaults: null strings, false and 0. For example, a
        // newInstance fragment gets isLoaded false and currentPage 0.
        if (arguments != null) {
            viewModel.setProfileSid(arguments.getString("sid"))
            viewModel.roomId = arguments.getString("room_id")
            viewModel.isLoaded = arguments.getBoolean("recommendation")
            viewModel.currentPage = arguments.getInt("position")
        }
        val profilePanel = binding.profilePanel.rootLayout
        // This fragment is passed in three positions, matching the listener interfaces it
        // implements. observeExceptions and observeErrors read the lateinit profileLayout, so they
        // throw if they fire before this assignment.
        profileLayout = ProfileView(
            profilePanel,
            viewModel,
            this,
            viewModel.uiState,
            ProfileView.DisplayMode.FULL,
            requireActivity().supportFragmentManager,
            this,
            this
        )
        return rootView
    }

    override fun observeExceptions() {
        // hideLoading runs for every exception, but the error dialog appears only while the
        // profile content is visible. Otherwise nothing further is shown here.
        viewModel.exceptionLiveData.observe(viewLifecycleOwner, Observer { e: Exception? ->
            hideLoading()
            if (profileLayout.isContentVisible()) {
                ErrorModel.onErrorModel(
                    requireContext(), ErrorModel.defaultErrorModel(
                        e
                    )
                )
            }
        })
    }

    override fun observeErrors() {
        // Same visibility rule as for exceptions, but the received ErrorModel is shown as it is,
        // not a default one built from an exception.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { errorModel ->
            hideLoading()
            if (profileLayout.isContentVisible()) {
                ErrorModel.onErrorModel(
                    requireContext(), errorModel
                )
            }
        })
    }

    fun readArguments() {
        val arguments = arguments
        // Null arguments and a missing is_me key both give false.
        isMyProfile = arguments != null && arguments.getBoolean("is_me")
    }

    override fun onDismiss() {
        hideLoading()
    }

    override fun onSettingsClick() {
        clearBackStack()
    }

    /**
     * Starts the report screen for this sid with report type PROFILE. A null sid is passed on
     * unchecked.
     */
    override fun onUserSelected(sid: String?) {
        val context = requireContext()
        startActivity(ReportActivity.createIntent(context, profileSid = sid, reportType = ReportType.PROFILE))
    }

    /**
     * These callbacks are mapped by what they do, not by their names: onMessageSent opens
     * followers, onChatOpened opens the FenraRio screen, and onProfileAction opens the following
     * list.
     */
    override fun onMessageSent(sid: String?) {
        openFollowersFragment(sid)
    }

    override fun onChatOpened(sid: String?) {
        openFenraRioFragment(sid)
    }

    override fun onProfileAction(sid: String?) {
        openFriendsFragment(sid)
    }

    /**
     * 프로필 조회 재시도
     */
    override fun onRetry() {
        loadProfile()
    }

    /**
     * 아이디(profile Sid)를 가지고 프로필을 조회
     */
    fun loadProfile() {
        // The view model starts the load job first. A main-thread coroutine in the fragment's
        // lifecycleScope then runs WaitingDialogCoroutine with that job.
        val job = viewModel.loadProfileAsync()
        lifecycleScope.launch(Dispatchers.Main, block = WaitingDialogCoroutine(this@ProfileFragment, job))
    }

    override fun onProfileOpened(profileSid: String?) {
        openProfileFragment(profileSid)
    }

    fun clearState() {
    }

    /**
     * Each open helper below returns silently on a null sid or on a host that is not
     * MainTabActivity.
     */
    private fun openFenraRioFragment(sid: String?) {
        if (sid == null) return
        val screenTransition = ScreenTransition.RECOMMENDED_FRIENDS
        val activity = activity as? MainTabActivity ?: return
        val fragment = FenraRioFragment()
        val bundle = Bundle()
        bundle.putString("sid", sid)
        bundle.putBoolean("is_home", false)
        fragment.arguments = bundle
        activity.openFragment(fragment, screenTransition)
    }

    private fun openFollowersFragment(sid: String?) {
        if (sid == null) return
        val screenTransition = ScreenTransition.FOLLOWERS
        val activity = activity as? MainTabActivity ?: return
        activity.openFragment(FollowersFragment.newInstance(sid), screenTransition)
    }

    private fun openFriendsFragment(sid: String?) {
        if (sid == null) return
        val screenTransition = ScreenTransition.FOLLOWING
        val activity = activity as? MainTabActivity ?: return
        activity.openFragment(FollowingFragment.newInstance(sid), screenTransition)
    }

    private fun openProfileFragment(sid: String?) {
        if (sid == null) return
        val screenTransition = ScreenTransition.PROFILE
        val activity = activity as? MainTabActivity ?: return
        // A profile opened from this one goes through newInstance, so is_me is worked out again
        // against the stored account profile.
        activity.openFragment(
            newInstance(sid),
            screenTransition
        )
    }



    companion object {
        /**
         * is_me compares sid with the saved account's profileSid. With no saved profile the
         * comparison is against null, so a null sid gives true.
         */
        fun newInstance(sid: String?): Fragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putString("sid", sid)
            val myProfile = AccountPreference.getInstance().profile
            bundle.putBoolean("is_me", sid == myProfile?.profileSid)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * is_me is never set here, so recommendation instances always log as PROFILE.
         */
        fun newRecommendationInstance(sid: String?, position: Int): Fragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putString("sid", sid)
            bundle.putBoolean("recommendation", true)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
