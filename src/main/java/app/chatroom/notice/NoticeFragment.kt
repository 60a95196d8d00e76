/*
 * Shows a chat room's notice and lets moderators edit it. onViewCreated first draws the notice
 * from the arguments, then starts NoticeLoadCoroutine, whose result arrives through the view
 * model's notice LiveData and is drawn by showNotice. The notice kept in NoticeRepository is the
 * current copy: it is set from the arguments and from the editor's result, and it is what the
 * editor is given. Error and exception LiveData hide the header and show contentLayout.
 */
package app.chatroom.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.mvvm.ViewModelFragment
import app.chatroom.recentspeaker.NoOpRunnable
import app.sticker.download.ExternalLinkOpener
import app.sticker.download.PolicyLinkRunnable
import app.tracking.ScreenPage
import app.ui.binding.RoomListBinding
import app.ui.common.LoadingDialog
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.ErrorModel
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import kotlinx.coroutines.launch

class NoticeFragment : ViewModelFragment<NoticeViewModel, NoticeRepository>() {
    /**
     * Inflated on first access, which is in onCreateView; a missing required view throws
     * NullPointerException naming its resource, so a layout mismatch fails at once.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_notice, null, false)
        // 필수 뷰가 없으면 해당 ID로 예외 발생
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val btRetry = view.findViewById<TextView>(R.id.bt_retry) ?: missingView(R.id.bt_retry)
        val llRetryLayout = view.findViewById<LinearLayout>(R.id.ll_retry_layout) ?: missingView(R.id.ll_retry_layout)
        val rlContent = view.findViewById<RelativeLayout>(R.id.rl_content) ?: missingView(R.id.rl_content)
        val svNoticeDescScroll = view.findViewById<NestedScrollView>(R.id.sv_notice_desc_scroll) ?: missingView(R.id.sv_notice_desc_scroll)
        val tvNoticeDesc = view.findViewById<TextView>(R.id.tv_notice_desc) ?: missingView(R.id.tv_notice_desc)
        val tvNoticeEditBtn = view.findViewById<TextView>(R.id.tv_notice_edit_btn) ?: missingView(R.id.tv_notice_edit_btn)
        val tvNoticeEmpty = view.findViewById<TextView>(R.id.tv_notice_empty) ?: missingView(R.id.tv_notice_empty)
        val tvNoticeOpenChatBtn = view.findViewById<TextView>(R.id.tv_notice_open_chat_btn) ?: missingView(R.id.tv_notice_open_chat_btn)
        val tvNoticeTitle = view.findViewById<TextView>(R.id.tv_notice_title) ?: missingView(R.id.tv_notice_title)
        val tvText = view.findViewById<TextView>(R.id.tv_text) ?: missingView(R.id.tv_text)
        RoomListBinding(
            view as RelativeLayout,
            btRetry,
            llRetryLayout,
            rlContent,
            svNoticeDescScroll,
            tvNoticeDesc,
            tvNoticeEditBtn,
            tvNoticeEmpty,
            tvNoticeOpenChatBtn,
            tvNoticeTitle,
            tvText
        )
    }
    /**
     * Registered as a property so that registration happens before the fragment is created, as the
     * Activity Result API requires. A null result is ignored; an edited notice replaces the
     * repository copy and is shown as MODERATOR, the only role that can open the editor here.
     */
    private val editNoticeLauncher =
        registerForActivityResult(EditNoticeContract()) { result: RoomModel.Notice? ->
            result?.let {
                (viewModel.repository as NoticeRepository).notice = it
                showNotice(it, ChatRoomModel.UserType.MODERATOR)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.rootLayout
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val notice = getArguments()?.getParcelable<RoomModel.Notice?>("notice")
        val roomId = getArguments()?.getString("room_id")
        val role = getArguments()
            ?.getParcelable<ChatRoomModel.UserType?>("role")
        binding.titleText.setOnClickListener(EditNoticeClickListener(this))
        // Runs even when notice is null, so the placeholder shows and the link row stays hidden
        // until a load finishes.
        bindNoticeViews(notice, role)
        notice?.let {
            (viewModel.repository as NoticeRepository).notice = it
            showNotice(it, role)
        }

        // Without a room id the coroutine returns and only the argument notice stays on screen.
        viewModel.viewModelScope.launch {
            NoticeLoadCoroutine(viewModel, roomId ?: return@launch)()
        }
        // Only moderators see the edit control; any other role, or a null role, leaves it hidden.
        if (role === ChatRoomModel.UserType.MODERATOR) {
            binding.countText.visibility = View.VISIBLE
            binding.countText.setOnClickListener(View.OnClickListener {
                // This check reads the notice from the arguments; status T shows a dialog with a
                // policy-link action and a no-op action instead of opening the editor.
                if (notice?.status === ProfileModel.Status.T) {
                    val context = requireContext()
                    LoadingDialog.alerts.showMessageWithButtons(
                        context, 0, R.string.dialog_msg_temp_deiabled_edit,
                        PolicyLinkRunnable(
                            context
                        ),
                        NoOpRunnable, R.string.dialog_btn_temp_disabled_go, R.string.close
                    )
                } else {
                    // Passes the repository's notice, so the editor starts from the latest loaded
                    // or edited copy.
                    editNoticeLauncher.launch(Pair(roomId, (viewModel.repository as NoticeRepository).notice))
                }
            })
        } else {
            binding.countText.visibility = View.GONE
        }

        // Each loaded notice shows headerLayout and hides contentLayout, undoing what an earlier
        // error set.
        viewModel.notice.observe(viewLifecycleOwner) { value ->
            binding.headerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE

            showNotice(value, role)
        }

        // The error value is not read; errors and exceptions get the same layout change.
        viewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) { error: ErrorModel? ->
            binding.headerLayout.visibility = View.GONE
            binding.timeText.visibility = View.GONE

            binding.contentLayout.visibility = View.VISIBLE
        }

        viewModel.exceptionLiveData.observe(
            viewLifecycleOwner
        ) { value: Exception? ->
            binding.headerLayout.visibility = View.GONE
            binding.timeText.visibility = View.GONE

            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun getPageLog(): ScreenPage {
        return ScreenPage.ROOM_NOTICE
    }

    /**
     * Each call replaces the link listener, so the link opens the last notice shown.
     */
    private fun showNotice(notice: RoomModel.Notice, type: ChatRoomModel.UserType?) {
        bindNoticeViews(notice, type)
        binding.subtitleText.text = notice.getDescription(type)
        binding.statusText.setOnClickListener(View.OnClickListener {
            ExternalLinkOpener.open(
                requireContext(),
                notice.additionalLink
            )
        })
    }

    private fun bindNoticeViews(
        notice: RoomModel.Notice?,
        type: ChatRoomModel.UserType?
    ) {
        // Example: with notice = null, getDescription is skipped and null.isNullOrEmpty() is true,
        // so timeText turns VISIBLE and subtitleText GONE.
        val showPlaceHolder =
            notice?.getDescription(type).isNullOrEmpty()
        binding.timeText.visibility = if (showPlaceHolder) View.VISIBLE else View.GONE
        binding.subtitleText.visibility = if (showPlaceHolder) View.GONE else View.VISIBLE

        // The link row needs a notice, additionalLinkVisible set and a non-empty additionalLink.
        binding.statusText.visibility =
            if (notice == null || !notice.additionalLinkVisible || notice.additionalLink.isNullOrEmpty()
            )
                View.GONE
            else
                View.VISIBLE
    }

    override fun createViewModel(): NoticeViewModel {
        val fragmentInstanceProvider = FragmentInstanceProvider(this)
        // The store comes from this fragment; with no factory producer the fragment's default
        // factory is used, and .value creates or fetches the view model at once.
        return createViewModelLazy(NoticeViewModel::class, OwnerViewModelStoreProvider(fragmentInstanceProvider)).value
    }
}
