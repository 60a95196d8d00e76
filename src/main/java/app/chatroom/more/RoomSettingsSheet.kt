/*
 * Builds the chat room's options sheet, whose rows depend on the user's role, the room visibility,
 * moderation statuses and whether the room has recent speakers. onViewCreated reads these from the
 * fragment arguments and, when a room id is present, shows loading and asks a fragment-scoped
 * MoreViewModel for the recent speaker list. The result, an error or an exception each end in
 * updateMenu, which redraws the role-dependent rows. Each row's click is wrapped in a
 * ChatOptionClickListener with its own code.
 */
package app.chatroom.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import app.mvvm.ViewModelFragment
import app.tracking.ScreenPage
import app.ui.binding.ChatMoreSheetViews
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import unnamed.ChatOptionClickListener

class RoomSettingsSheet : ViewModelFragment<MoreViewModel, MoreRepository>() {

    /**
     * Seven callbacks, listed in the same order as the codes 0 to 6 given to the rows in
     * onViewCreated.
     */
    interface RoomSettingsListener {
        fun onVisibilityClick()
        fun onRecentUsersClick()
        fun onUserSearchClick()
        fun onAudioQualityClick()
        fun onShareClick()
        fun onReportClick()
        fun onExitClick()
    }

    var listener: RoomSettingsListener? = null

    companion object {
        const val DEFAULT_CODE = 0
    }



    override fun getPageLog() = ScreenPage.NOT_PAGE

    /**
     * The store producer returns this fragment's own view model store, so the view model is scoped
     * to this sheet; reading value creates it right away instead of lazily.
     */
    override fun createViewModel(): MoreViewModel {
        val ownerSupplier = {
            this
        }

        val viewModelSupplier = {
            ownerSupplier.invoke().viewModelStore
        }

        return createViewModelLazy(
                viewModelClass = MoreViewModel::class,
                storeProducer = viewModelSupplier,
        ).value
    }

    private val binding by lazy { ChatMoreSheetViews.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * Share, search and report rows are not touched here; report visibility is set once in
     * onViewCreated.
     */
    private fun updateMenu(role: ChatRoomModel.UserType?, roomVisibility: RoomModel.Visibility?, isRecentSpeaker: Boolean) {
        binding.recentUserTitle.isVisible = isRecentSpeaker
        role?.let {
            when (it) {
                ChatRoomModel.UserType.SPEAKER -> {
                    binding.visibilityChange.isGone = true
                    binding.roomExit.isGone = true
                    binding.soundQualitySetting.isVisible = true
                }

                ChatRoomModel.UserType.MODERATOR -> {
                    // A moderator sees the visibility row for any visibility other than PUBLIC,
                    // including a null one.
                    binding.visibilityChange.isVisible = roomVisibility != RoomModel.Visibility.PUBLIC
                    binding.roomExit.isVisible = true
                    binding.soundQualitySetting.isVisible = true
                }
                else -> {
                    binding.visibilityChange.isGone = true
                    binding.roomExit.isGone = true
                    binding.soundQualitySetting.isGone = true
                }
            }
        } ?: run {
            binding.visibilityChange.isGone = true
            binding.roomExit.isGone = true
            binding.soundQualitySetting.isGone = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val role = arguments?.getParcelable<ChatRoomModel.UserType>("role")
        val roomVisibility = arguments?.getParcelable<RoomModel.Visibility>("visibility")
        val roomId = arguments?.getString("room_id")
        val titleStatus = arguments?.getSerializable("title_status") as? ProfileModel.Status
        val noticeStatus = arguments?.getSerializable("notice_status") as? ProfileModel.Status

        // With a room id the menu waits for the view model; without one it is drawn at once with
        // the recent user row hidden.
        roomId?.let {
            showLoading()
            (viewModel as MoreViewModel).getResentSpeakerList(roomId)
        } ?: run {
            updateMenu(role, roomVisibility, false)
        }

        (viewModel as MoreViewModel).resentSpeakersExist.observe(viewLifecycleOwner) {
            onDismiss()
            updateMenu(role, roomVisibility, it)
        }
        // On failure the recent user entry stays hidden
        (viewModel as MoreViewModel).errorLiveData.observe(viewLifecycleOwner) {
            updateMenu(role, roomVisibility, false)
        }
        (viewModel as MoreViewModel).exceptionLiveData.observe(viewLifecycleOwner) {
            updateMenu(role, roomVisibility, false)
        }
        binding.visibilityChange.setOnClickListener(ChatOptionClickListener(0, this))
        binding.recentUserTitle.setOnClickListener(ChatOptionClickListener(1, this))
        binding.searchUserTitle.setOnClickListener(ChatOptionClickListener(2, this))
        binding.soundQualitySetting.setOnClickListener(ChatOptionClickListener(3, this))
        binding.share.setOnClickListener(ChatOptionClickListener(4, this))
        binding.report.setOnClickListener(ChatOptionClickListener(5, this))
        binding.roomExit.setOnClickListener(ChatOptionClickListener(6, this))

        val hideRoomTitle = titleStatus == ProfileModel.Status.A || titleStatus == ProfileModel.Status.T
        val hideRoomNotice = noticeStatus == ProfileModel.Status.A || noticeStatus == ProfileModel.Status.T
        // The report row hides only when both statuses are A or T; for example, title A with
        // notice null gives true and false, so the row stays visible.
        binding.report.isGone = hideRoomTitle && hideRoomNotice
    }

}
