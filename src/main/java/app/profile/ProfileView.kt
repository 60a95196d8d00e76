/*
 * Binds the profile screen's view and routes its user actions. The constructor registers observers
 * on the view model's LiveData, tied to lifecycleOwner so they stop with it, and hides the action
 * buttons until data arrives. Follow, unfollow, alarm and kick actions log tracking first, then
 * launch work in viewModelScope. Navigation goes through Navigator, and dialogs go through
 * LoadingDialog.alerts. The binding is created lazily from content, on its first use inside init.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import unnamed.ProfileObserver
import app.profile.friends.FenraRioAdapter
import app.sticker.download.ExternalLinkOpener
import app.sticker.download.Navigator
import app.tracking.TorosTracker
import app.tracking.TrackingAction
import app.ui.binding.ProfileFullViewBinding
import app.ui.common.ErrorView
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.Relationship
import com.kakao.mmoa.ui.profile.ProfileActivity
import com.kakao.mmoa.ui.profile.bio.BioInputActivity
import com.squareup.phrase.Phrase
import kotlinx.coroutines.launch

/**
 * 프로필 정보, 추천 친구, 버튼 액션을 한 곳에서 관리한다.
 */
class ProfileView(
    content: View,
    val viewModel: ProfileViewModel2,
    val lifecycleOwner: LifecycleOwner,
    liveData: LiveData<ProfileTopLayoutLiveDataModel>,
    @JvmField var mode: DisplayMode = DisplayMode.FULL,
    fm: FragmentManager? = null,
    @JvmField val listener: ProfileActionListener,
    val callback: ProfileEventListener? = null
) : FenraRioAdapter.FriendActionListener {

    /**
     * 프로필 화면의 사용자 동작을 받는 리스너다.
     */
    interface ProfileActionListener {

        fun onDismiss()

        fun onRefresh()

        fun onRetry()

        /**
         * Also called when the action bar back button is clicked, because init attaches an
         * ActionClickForwarder to it.
         */
        fun onSettingsClick()

        fun onUserSelected(profileSid: String?)
    }

    enum class DisplayMode {
        FULL,
        HALF,
        FULL_MODAL
    }

    @JvmField var activeDialog: e1.a.a.a.a.f? = null

    /**
     * Evaluated once at construction, so assigning mode later does not change it.
     */
    val isHalfMode = mode == DisplayMode.HALF

    @JvmField val context: Context = content.context

    /**
     * The first access happens in init, through setActionButtonsVisible, so the binding exists
     * before any observer fires.
     */
    private val bindingLazy = lazy {
        ProfileFullViewBinding.bind(content)
    }

    val binding: ProfileFullViewBinding by bindingLazy

    private val retryView: ErrorView

    @JvmField var userType = ChatRoomModel.UserType.AUDIENCE

    /**
     * Hiding the buttons runs first so nothing shows before the first profile value is bound. The
     * same ProfileObserver class serves unfollowed and profileUpdate, told apart by the integer
     * passed first.
     */
    init {
        setActionButtonsVisible(false)
        liveData.observe(lifecycleOwner, ProfileBindObserver(this))
        viewModel.alarmStatus.observe(lifecycleOwner, ModeratorBadgeObserver(this))
        viewModel.unfollowed.observe(lifecycleOwner, ProfileObserver<ProfileModel>(0, this))
        viewModel.isLoading.observe(lifecycleOwner, KickMemberObserver(this))
        viewModel.fenraRio.observe(lifecycleOwner, FenraRioObserver(this))
        viewModel.profileUpdate.observe(lifecycleOwner, ProfileObserver<ProfileModel>(1, this))
        viewModel.exceptionLiveData.observe(lifecycleOwner, ErrorObserver(this))
        viewModel.errorLiveData.observe(lifecycleOwner, ErrorModelObserver(this))
        binding.rootLayout.layoutTransition
        val viewStub = binding.vsRetry
        retryView = ErrorView(viewStub)
        // Retry clicks are handled by ProfileLayoutClickListener, built with this view.
        retryView.retryListener = ProfileLayoutClickListener(this)
        binding.btnActionbarBack.setOnClickListener(ActionClickForwarder(this))
    }

    interface ProfileEventListener {

        fun onChatOpened(profileSid: String?)

        fun onProfileOpened(profileSid: String?)

        fun onProfileAction(profileSid: String?)

        fun onMessageSent(profileSid: String?)
    }

    /**
     * Opens the bio editor with a modal transition and passes the current text under the "bio"
     * extra.
     */
    fun openBioInput(text: String) {
        val navigator = Navigator(context, null)
        navigator.setTransition(Navigator.TransitionType.MODAL)
        val intent = Intent(navigator.context, BioInputActivity::class.java)
            .putExtra("bio", text)
        navigator.startActivity(intent)
    }

    fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        binding.svFromBio.getHitRect(rect)
        // getLocalVisibleRect writes the view's visible area into rect and returns true if any
        // part of the view is on screen.
        return view.getLocalVisibleRect(rect)
    }

    fun openLink(url: String) {
        val safeUrl = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
        ExternalLinkOpener.open(context, safeUrl)
    }

    override fun onFollowClick(model: ProfileModel, onSuccess: (Boolean) -> Unit) {
        // Cards in the recommendation adapter always pass convert=true, so their follows also log
        // a conversion with the card position.
        follow(model, onSuccess, true)
    }

    override fun onProfileClick(model: ProfileModel) {
        TorosTracker.logClick(
            TorosTracker.TrackingType.FOLLOW_FEEDBACK,
            viewModel.state,
            TrackingAction.PROFILE_ENTER,
            model.profileSid,
            model.cPosition,
            viewModel.repository.impressionId
        )
        // An event callback takes priority over navigation. With no callback and a null sid, the
        // click only logs tracking.
        val profileSid = model.profileSid
        val eventListener = callback
        if (eventListener != null) {
            eventListener.onProfileOpened(profileSid)
        } else if (profileSid != null) {
            val navigator = Navigator(context, null)
            navigator.setTransition(Navigator.TransitionType.DETAIL)
            navigator.startActivity(ProfileActivity.createIntent(navigator.context, profileSid))
        }
    }

    fun bindRelationship(model: ProfileModel) {
        val alarmButton = binding.btnActionbarAlarm
        // The alarm toggle is shown only while following, and hidden otherwise without keeping its
        // space.
        if (model.following) {
            binding.btnActionbarAlarm.visibility = View.VISIBLE
        } else {
            binding.btnActionbarAlarm.visibility = View.GONE
        }
        val nf = model.relationship?.nf
        // 알림 설정의 첫 번째 값일 때만 켜짐 아이콘을 보여준다.
        val iconRes = if (nf != null && nf.ordinal == 0) R.drawable.icon_modal_50_alarm_on else R.drawable.icon_modal_50_alarm_off
        alarmButton.setIconResource(iconRes)
        alarmButton.setOnClickListener {
            // The target is the opposite of the current setting, or ALWAYS when there is no
            // relationship or no setting. The listener captures model at bind time, so the view
            // has to be bound again to read a newer state.
            val targetMode = model.relationship?.nf?.getOpposite() ?: Relationship.NF.ALWAYS
            viewModel.viewModelScope.launch {
                AlarmButtonCoroutine(viewModel, model, targetMode).invoke()
            }
        }
    }

    /**
     * Collapses the recommendation section and resets the toggle icon to the drop-down arrow.
     */
    fun hideFenraRio() {
        val binding = binding
        binding.clFenraRio.visibility = View.GONE
        binding.btnMoreRecommends.setIconResource(R.drawable.icon_profile_30_drop_down)
    }

    fun isContentVisible(): Boolean = binding.content.visibility == View.VISIBLE

    fun showKickMemberDialog() {
        // A missing profile or display name gives an empty nickname instead of failing.
        val formatted = Phrase.from(context, R.string.chat_room_kick_member_confirm)
            .put("nick_name", viewModel.getProfile()?.displayName.orEmpty())
            .format()
            .toString()
        LoadingDialog.alerts.buildAlert(
            context,
            null,
            formatted,
            {
                // The kick runs only from the confirm button. Cancel uses the no-op EmptyRunnable.
                viewModel.viewModelScope.launch {
                    viewModel.kickMember()
                }
            },
            EmptyRunnable,
            context.getString(R.string.menu_kick),
            context.getString(R.string.cancel)
        )
    }

    /**
     * Unfollow logs no conversion. A follow can log two conversions: one with the card position
     * when convert is true, and one with currentPage when isLoaded.
     */
    fun follow(model: ProfileModel, callback: ((Boolean) -> Unit)?, convert: Boolean) {
        // The current following flag picks the direction, and callback is passed on unchanged to
        // whichever path runs.
        if (model.following) {
            TorosTracker.logUnfollow(viewModel.state, model.profileSid)
            viewModel.viewModelScope.launch {
                UnfollowCoroutine2(viewModel, model, callback).invoke()
            }
        } else {
            val trackingManager = TorosTracker
            trackingManager.logFollow(viewModel.state, model.profileSid)
            if (convert) {
                trackingManager.logConversion(
                    TorosTracker.TrackingType.FOLLOW_FEEDBACK,
                    viewModel.state,
                    TrackingAction.FOLLOW,
                    model.profileSid,
                    model.cPosition,
                    impId = viewModel.repository.impressionId
                )
            }
            // This second conversion logs the view model's currentPage as the position instead of
            // the card position.
            if (viewModel.isLoaded) {
                trackingManager.logConversion(
                    TorosTracker.TrackingType.FOLLOW_FEEDBACK,
                    viewModel.state,
                    TrackingAction.FOLLOW,
                    model.profileSid,
                    viewModel.currentPage,
                    impId = viewModel.repository.impressionId
                )
            }
            // Tracking is logged before the request starts, so it is recorded even if the request
            // fails.
            viewModel.viewModelScope.launch {
                viewModel.followProfile(model, callback)
            }
        }
    }

    fun setActionButtonsVisible(visible: Boolean) {
        // INVISIBLE keeps each view's layout space. bindRelationship sets the alarm button
        // separately, so the order of these calls decides the alarm button's final visibility.
        val state = if (visible) View.VISIBLE else View.INVISIBLE
        binding.content.visibility = state
        binding.btnActionbarShareWhenMe.visibility = state
        binding.btnActionbarAlarm.visibility = state
        binding.btnActionbarMore.visibility = state
        binding.btnActionbarSettings.visibility = state
    }

    fun showRetry(show: Boolean) {
        if (show) {
            // ErrorView wraps the vsRetry stub and is created once in init.
            retryView.showError()
        } else {
            retryView.hide()
        }
    }

    fun showTempDisabledDialog(messageRes: Int) {
        // The title is passed as 0, the go button opens the policy page in an external browser,
        // and close does nothing.
        LoadingDialog.alerts.showMessageWithButtons(
            context,
            0,
            messageRes,
            {
                ExternalLinkOpener.open(context, "https://www.app.example/policy/right")
            },
            EmptyDialogRunnable,
            R.string.dialog_btn_temp_disabled_go,
            R.string.close
        )
    }

    /**
     * A no-op action for the kick dialog's cancel button.
     */
    private object EmptyRunnable : Runnable {

        override fun run() {
        }
    }

    /**
     * A no-op action for the close button of the temporary-disabled dialog.
     */
    private object EmptyDialogRunnable : Runnable {

        override fun run() {
        }
    }
}
