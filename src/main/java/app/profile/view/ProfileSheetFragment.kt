/*
 * Shows one profile in a bottom sheet dialog and, depending on the viewer's and the shown
 * profile's roles, offers role-change, mute and report actions. onCreate registers with the event
 * bus, onCreateView copies the arguments into fields and the view model, and onViewCreated builds
 * ProfileView, wires observers and the sheet callback, picks which buttons show and starts the
 * profile load. Each action button hands the loaded profile to profileListener and dismisses the
 * sheet. Reports go through ReportMoreSheet and then reportLauncher. As the sheet expands or
 * collapses, BottomSheetStateListener switches ProfileView between FULL_MODAL and HALF and
 * re-posts the profile to uiState.
 */
package app.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.model.ProfileModel
import app.chatroom.more.ReportInfo
import app.chatroom.more.ReportMoreSheet
import app.event.ProfileEvent
import app.mvvm.ViewModelFragment
import app.preferences.AccountPreference
import app.profile.ProfileView
import app.profile.ProfileTopLayoutLiveDataModel
import app.profile.ProfileViewModel
import app.profile.ProfileViewModel2
import app.tracking.ScreenPage
import app.util.IntentUtils
import app.ui.binding.ProfileBinding
import de.greenrobot.event.EventBus

class ProfileSheetFragment : ViewModelFragment<ProfileViewModel2, ProfileViewModel>(), ProfileView.ProfileActionListener {
    /**
     * Inflated once, on first access, with no parent; onCreateView returns this same root, and
     * every other member reads its views from it.
     */
    val binding: ProfileBinding by lazy {
        ProfileBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Must be assigned by the caller before any role or mute button is tapped; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var profileListener: ProfileActionListener
    /**
     * Assigned in onViewCreated; the observers, reportLauncher and BottomSheetStateListener all
     * read it, so they depend on that having run first.
     */
    lateinit var profileLayout: ProfileView
    var isHere: Boolean = false
    /**
     * role comes from the "role" argument and is the role checked for the profile being shown;
     * myRole comes from "my_role" and gates the moderator-only actions.
     */
    var role: ChatRoomModel.UserType = ChatRoomModel.UserType.AUDIENCE
    var myRole: ChatRoomModel.UserType = ChatRoomModel.UserType.AUDIENCE
    var isMute: Boolean = false

    /**
     * Registered at construction, as the activity result API requires, so that onUserSelected can
     * launch it later. After a successful report, a moderator viewer is offered the kick dialog.
     */
    private val reportLauncher = registerForActivityResult(ReportContract()) { isSuccess ->
        // 커스텀 Contract에서 Activity 결과에 매핑된 boolean만 받음
        if (isSuccess && myRole == ChatRoomModel.UserType.MODERATOR) {
            profileLayout.showKickMemberDialog()
        }
    }

    /**
     * INVISIBLE hides the role-button bar but keeps its layout space. The collapsed-state callback
     * checks the same LiveData values before showing the bar again.
     */
    private val exceptionObserver = Observer<Exception> {
        binding.llProfileBottomLayout.visibility = View.INVISIBLE
    }

    private val errorObserver = Observer<ErrorModel> {
        binding.llProfileBottomLayout.visibility = View.INVISIBLE
    }

    /**
     * Runs on every uiState value, including those posted by onEventMainThread and by the sheet
     * callback. alarmStatus becomes true only when the shown role is MODERATOR.
     */
    private val moderatorObserver = Observer<ProfileTopLayoutLiveDataModel> {
        onDismiss()
        ((viewModel as ProfileViewModel2)).alarmStatus.value = role == ChatRoomModel.UserType.MODERATOR
    }

    /**
     * LiveData delivers only once viewLifecycleOwner is started, which is after onViewCreated, so
     * profileLayout is set by then. The error is shown only while profile content is visible.
     */
    override fun observeErrors() {
        ((viewModel as ProfileViewModel2)).errorLiveData.observe(viewLifecycleOwner, Observer {
            onDismiss()
            if (profileLayout.isContentVisible()) {
                ErrorModel.onErrorModel(requireContext(), it)
            }
        })
    }

    /**
     * Exceptions are wrapped into the default ErrorModel and then follow the same path as errors.
     */
    override fun observeExceptions() {
        ((viewModel as ProfileViewModel2)).exceptionLiveData.observe(viewLifecycleOwner, Observer {
            onDismiss()
            if (profileLayout.isContentVisible()) {
                ErrorModel.onErrorModel(requireContext(), ErrorModel.defaultErrorModel(it))
            }

        })
    }

    /**
     * The view model is scoped to this fragment's own ViewModelStore. A null factory producer
     * means the default factory is used, and .value forces the instance to be created right away.
     */
    override fun createViewModel(): ProfileViewModel2 {
        val profileViewModel = createViewModelLazy(
            ProfileViewModel2::class,
            ViewModelStoreSupplier(FragmentSupplier(this)),
            null
        ).value
        profileViewModel.state = ScreenPage.ROOM_PROFILE_HALF
        return profileViewModel
    }

    /**
     * Status is null if no profile has loaded yet. The menu is shown on the activity's fragment
     * manager, not as a child of this sheet, and the report the user picks is forwarded to
     * reportLauncher.
     */
    override fun onUserSelected(profileId: String?) {
        val roomId = (viewModel as ProfileViewModel2).roomId
        val status = (viewModel as ProfileViewModel2).getProfile()?.status
        ReportMoreSheet().also {
            it.arguments = Bundle().apply {
                putString("room_id", roomId)
                putString("profile_id", profileId)
                putParcelable("view_type", ReportInfo.ReportTarget.PROFILE)
                putSerializable("title_status", null)
                putSerializable("notice_status", null)
                putSerializable("profile_status", status)
            }
            it.listener = object : ReportMoreSheet.ReportMoreListener {
                override fun onReportTarget(model: ReportInfo) {
                    reportLauncher.launch(model)
                }
            }
        }.show(requireActivity().supportFragmentManager, "report")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileView = binding.vProfileLayout.layoutProfile
        // Passing listener = this routes ProfileView's retry, settings, refresh and user-selected
        // callbacks back to this fragment.
        this.profileLayout = ProfileView(
            content = profileView,
            viewModel = viewModel as ProfileViewModel2,
            lifecycleOwner = viewLifecycleOwner,
            liveData = (viewModel as ProfileViewModel2).uiState,
            mode = ProfileView.DisplayMode.HALF,
            fm = parentFragmentManager,
            listener = this
        )
        profileLayout.userType = myRole

        (viewModel as ProfileViewModel2).uiState.observe(viewLifecycleOwner, moderatorObserver)
        (viewModel as ProfileViewModel2).exceptionLiveData.observe(
            viewLifecycleOwner,
            exceptionObserver
        )
        (viewModel as ProfileViewModel2).errorLiveData.observe(viewLifecycleOwner, errorObserver)

        val sheetHeight = IntentUtils.dpToPx(558)
        val bottomSpace = IntentUtils.dpToPx(30)

        // The padding is posted so it is applied after the current call returns. It replaces all
        // four paddings with 0, 0, 0 and bottomSpace.
        binding.root.post(Runnable {
            (binding.root as View).setPadding(0, 0, 0, bottomSpace)
        })

        // If the dialog is not a BottomSheetDialog, no peek height or state callback is set, so
        // the sheet never switches to FULL_MODAL.
        val dialog = dialog as? BottomSheetDialog
        val behavior = dialog?.behavior

        if (behavior != null) {
            behavior.peekHeight = sheetHeight

            val bottomSheetStateListener = BottomSheetStateListener(this, sheetHeight)
            behavior.addBottomSheetCallback(bottomSheetStateListener)
        }

        binding.llProfileBottomLayout.visibility = View.VISIBLE
        fun setProfileBtnVisibility(audience: Int, speaker: Int, moderator: Int) {
            binding.tvMakeAudienceBtn.visibility = audience
            binding.tvMakeSpeakerBtn.visibility = speaker
            binding.tvMakeModeratorBtn.visibility = moderator
        }
        // The buttons follow a decision table. On the viewer's own profile, a speaker or moderator
        // sees only the audience button. On someone else's profile, only a moderator viewer sees
        // buttons: audience and moderator for a moderator, speaker for an audience member or
        // closer, and audience for a speaker. If both the stored account profile and profileSid
        // are null, the profile counts as the viewer's own.
        if (isHere) {
            val profile = AccountPreference.getInstance().profile
            if (profile?.profileSid == (viewModel as ProfileViewModel2).profileSid) {
                when (role) {
                    ChatRoomModel.UserType.MODERATOR, ChatRoomModel.UserType.SPEAKER -> {
                        setProfileBtnVisibility(View.VISIBLE, View.GONE, View.GONE)
                    }
                    ChatRoomModel.UserType.AUDIENCE, ChatRoomModel.UserType.CLOSER -> {
                        setProfileBtnVisibility(View.GONE, View.GONE, View.GONE)
                    }
                }
            } else {
                when (role) {
                    ChatRoomModel.UserType.MODERATOR -> {
                        if (myRole == ChatRoomModel.UserType.MODERATOR) {
                            // Only this case changes the audience button's background; no branch
                            // here resets it.
                            binding.tvMakeAudienceBtn.setBackgroundResource(R.drawable.round_rect_25_alpha_gray_250_a_12)
                            setProfileBtnVisibility(View.VISIBLE, View.GONE, View.VISIBLE)
                        } else {
                            setProfileBtnVisibility(View.GONE, View.GONE, View.GONE)
                        }
                    }
                    ChatRoomModel.UserType.AUDIENCE, ChatRoomModel.UserType.CLOSER -> {
                        if (myRole == ChatRoomModel.UserType.MODERATOR) {
                            setProfileBtnVisibility(View.GONE, View.VISIBLE, View.GONE)
                        } else {
                            setProfileBtnVisibility(View.GONE, View.GONE, View.GONE)
                        }
                    }
                    ChatRoomModel.UserType.SPEAKER -> {
                        if (myRole == ChatRoomModel.UserType.MODERATOR) {
                            setProfileBtnVisibility(View.VISIBLE, View.GONE, View.GONE)
                        } else {
                            setProfileBtnVisibility(View.GONE, View.GONE, View.GONE)
                        }
                    }
                }
            }
        } else {
            setProfileBtnVisibility(View.GONE, View.GONE, View.GONE)
        }
        // A tap does nothing until the profile has loaded. dismissAllowingStateLoss lets the
        // dismiss go through even after the state has been saved.
        binding.tvMakeAudienceBtn.setOnClickListener {
            val profile = (viewModel as ProfileViewModel2).getProfile() ?: return@setOnClickListener
            profileListener.onMakeAudience(profile)
            dismissAllowingStateLoss()
        }

        binding.tvMakeSpeakerBtn.setOnClickListener {
            val profile = (viewModel as ProfileViewModel2).getProfile() ?: return@setOnClickListener
            profileListener.onMakeSpeaker(profile)
            dismissAllowingStateLoss()
        }

        binding.tvMakeModeratorBtn.setOnClickListener {
            val profile = (viewModel as ProfileViewModel2).getProfile() ?: return@setOnClickListener
            profileListener.onMakeModerator(profile)
            dismissAllowingStateLoss()
        }

        (viewModel as ProfileViewModel2).loadProfileAsync()

        // The mute button stays usable only when the viewer is a moderator, isHere is true, and
        // the shown profile is another speaker or moderator. Even then, isMute = true hides it;
        // for example, a muted speaker shows no button. The early return skips the fallback below.
        val profile = AccountPreference.getInstance().profile
        if (profile?.profileSid != (viewModel as ProfileViewModel2).profileSid
            && isHere
        ) {
            if (myRole === ChatRoomModel.UserType.MODERATOR) {
                if (role == ChatRoomModel.UserType.SPEAKER || role == ChatRoomModel.UserType.MODERATOR) {
                    val ivMuteButton = profileLayout.binding.ivMuteButton
                    ivMuteButton.isSelected = isMute
                    ivMuteButton.visibility = if (isMute) View.GONE else View.VISIBLE
                    ivMuteButton.setOnClickListener {
                        val profile = (viewModel as ProfileViewModel2).getProfile() ?: return@setOnClickListener
                        profileListener.onToggleMute(profile)
                        dismissAllowingStateLoss()
                    }
                    return
                }
            }
        }
        // Fallback for every other case: the button is hidden and marked selected.
        val ivMuteButton = profileLayout.binding.ivMuteButton
        ivMuteButton.isSelected = true
        ivMuteButton.visibility = View.GONE
    }

    override fun onRetry() {
        (viewModel as ProfileViewModel2).loadProfileAsync()
    }

    /**
     * The event bus calls this by its method name on the main thread, which LiveData.setValue
     * requires. The new value reaches ProfileView's liveData and moderatorObserver.
     */
    public fun onEventMainThread(event: ProfileEvent) {
        (viewModel as ProfileViewModel2).uiState.value = ProfileTopLayoutLiveDataModel(event.model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, which is longer than the view's lifetime;
        // events that arrive without a view only update uiState.
        EventBus.getDefault().register(this)
    }

    override fun onSettingsClick() {
        dismissAllowingStateLoss()
    }

    /**
     * Unlike onViewCreated, this cast is unchecked, so the dialog must be a BottomSheetDialog.
     * Expanding the sheet fires STATE_EXPANDED in BottomSheetStateListener.
     */
    override fun onRefresh() {
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getPageLog(): ScreenPage {
        return ScreenPage.ROOM_PROFILE_HALF
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The arguments are read here, before onViewCreated, so the fields and view model values
        // are in place when it picks buttons and calls loadProfileAsync.
        isHere = arguments?.getBoolean("is_here", false) ?: false
        (viewModel as ProfileViewModel2).profileSid = arguments?.getString("sid")
        (viewModel as ProfileViewModel2).roomId = arguments?.getString("room_id")
        (viewModel as ProfileViewModel2).state = ScreenPage.ROOM_PROFILE_HALF
        (viewModel as ProfileViewModel2).repository.pageLog = ScreenPage.ROOM_PROFILE_HALF
        role = arguments?.getParcelable("role") ?: ChatRoomModel.UserType.AUDIENCE
        myRole = arguments?.getParcelable("my_role") ?: ChatRoomModel.UserType.AUDIENCE
        // Defaults to true only when there are no arguments at all; if the arguments exist but
        // lack "is_mute", getBoolean returns false.
        isMute = arguments?.getBoolean("is_mute") ?: true
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check means unregister is called only while this fragment is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Maps sheet states to ProfileView display modes. Dragging, settling and hidden states are
     * ignored.
     */
    private class BottomSheetStateListener(
        private val profileFragment: ProfileSheetFragment,
        peekHeight: Int
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Expanded: the bar is removed with GONE, and the current profile, if loaded,
                    // is re-posted to uiState so its observers run again in the new mode.
                    profileFragment.profileLayout.mode = ProfileView.DisplayMode.FULL_MODAL
                    profileFragment.binding.llProfileBottomLayout.visibility = View.GONE
                    val viewModel = profileFragment.viewModel as ProfileViewModel2
                    val profile =  viewModel.getProfile()
                    if (profile != null) viewModel.uiState.value = ProfileTopLayoutLiveDataModel(profile)
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    profileFragment.profileLayout.mode = ProfileView.DisplayMode.HALF
                    val viewModel = profileFragment.viewModel as ProfileViewModel2
                    // The bar returns only if neither LiveData holds a value; because those values
                    // persist, one earlier error or exception keeps it hidden.
                    profileFragment.binding.llProfileBottomLayout.visibility =
                        if (viewModel.exceptionLiveData.value == null && viewModel.errorLiveData.value == null) View.VISIBLE else View.INVISIBLE
                    val profile =  viewModel.getProfile()
                    if (profile != null) viewModel.uiState.value = ProfileTopLayoutLiveDataModel(profile)
                }
            }
        }

        /**
         * Empty; slide offsets are not used.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Each method receives the loaded profile, and the sheet dismisses right after the call.
     */
    interface ProfileActionListener {
        fun onMakeSpeaker(profile: ProfileModel)
        fun onMakeModerator(profile: ProfileModel)
        fun onMakeAudience(profile: ProfileModel)
        fun onToggleMute(profile: ProfileModel)
    }

    companion object {
        const val INDEX_DEFAULT = 0
    }
}
