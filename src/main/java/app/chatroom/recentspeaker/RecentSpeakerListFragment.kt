/*
 * A bottom sheet listing a room's recent speakers. Tapping a profile goes to
 * OnSpeakerSelectListener, and tapping the report icon opens ReportMoreSheet. The chosen target
 * goes through reportLauncher into ReportActivity. On an OK result a moderator is asked to
 * confirm, and KickMemberTask then asks the view model to kick the user. selectedNickname and
 * selectedUid carry the reported user across these steps, and the view model's kicked event shows
 * a snackbar with that nickname.
 */
package app.chatroom.recentspeaker

import com.squareup.phrase.Phrase
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.createViewModelLazy
import app.mvvm.BaseViewModel
import app.ui.base.recycler.CommonRecyclerAdapter
import app.tracking.ScreenPage
import app.voicechat.room.BottomSheetListFragment
import app.chatroom.more.ReportInfo
import app.chatroom.more.ReportMoreSheet
import app.ui.common.LoadingDialog
import app.browser.base.SnackbarManager
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.request.ReportType
import com.kakao.mmoa.ui.report.ReportActivity

class RecentSpeakerListFragment : BottomSheetListFragment<RecentSpeakerListViewModel, RecentSpeakerListRepository, ChatRoomModel.User, String>() {
  /**
   * Read from the "room_id" argument in onViewCreated. While it is null nothing is fetched, and a
   * confirmed kick throws in KickMemberTask.
   */
  var roomId: String? = null
  /**
   * Set in onReportClicked and read later by the kick prompt and the kicked snackbar, so both name
   * the user most recently reported from this sheet.
   */
  var selectedNickname: String? = null
  var selectedUid: Int = 0
  var myRole: ChatRoomModel.UserType = ChatRoomModel.UserType.AUDIENCE

  interface OnSpeakerSelectListener {
    fun onSpeakerSelected(user: ChatRoomModel.User)
  }

  override fun getLayoutResId() = R.layout.bottom_sheet_recent_speaker_list

  override fun getPageLog() = ScreenPage.ROOM_RECENT_SPEAKER

  var listener: OnSpeakerSelectListener? = null

  /**
   * Scopes the view model to this fragment's own ViewModelStore, which the supplier chain looks up
   * when the lazy delegate is first read.
   */
  override fun createViewModel(): RecentSpeakerListViewModel {
    val viewModel: RecentSpeakerListViewModel by createViewModelLazy(
        RecentSpeakerListViewModel::class,
        ViewModelStoreSupplier(FragmentOwnerSupplier(this))
    )
    return viewModel
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // A missing "my_role" argument falls back to AUDIENCE, which skips the kick prompt in
    // reportLauncher.
    myRole = arguments?.getParcelable<ChatRoomModel.UserType>("my_role")
        ?: ChatRoomModel.UserType.AUDIENCE
    roomId = arguments?.getString("room_id")
    roomId?.let { viewModel.fetch(it) }

    viewModel.kicked.observe(viewLifecycleOwner, {
      SnackbarManager.show(
          Phrase.from(
              requireContext(),
              R.string.chat_room_kick_member_message
          ).apply {
            put(
                "nick_name",
                SnackbarManager.ellipsize(selectedNickname)
            )
          }
              .format()
              .toString(),
          type = SnackbarManager.SnackbarType.CHATROOM
      )
    })
  }

  override fun createAdapter(): CommonRecyclerAdapter<ChatRoomModel.User, *> {
    return RecentSpeakerAdapter(requireContext()).apply {
      listener = object : RecentSpeakerAdapter.SpeakerActionListener {
        override fun onProfileClicked(user: ChatRoomModel.User) {
          this@RecentSpeakerListFragment.listener?.onSpeakerSelected(user)
        }

        override fun onReportClicked(user: ChatRoomModel.User) {
          val profileSheet =
            ReportMoreSheet.newInstance(
                roomId = roomId,
                profileId = user.profileSid,
                viewType = ReportInfo.ReportTarget.PROFILE,
                profileStatus = user.status
            )
          // Recorded before the sheet opens, because the launcher result and the kicked event
          // arrive later and only these fields say who was reported.
          selectedNickname = user.displayName
          selectedUid = user.uid
          profileSheet.listener = object : ReportMoreSheet.ReportMoreListener {
            override fun onReportTarget(reportInfo: ReportInfo) {
              reportLauncher.launch(reportInfo)
            }
          }
          profileSheet.show(
              requireActivity().supportFragmentManager,
              "report"
          )
        }
      }
    }
  }

  /**
   * Registered as a property initializer so it exists before the fragment is created, as
   * registerForActivityResult requires. The callback runs when ReportActivity returns.
   */
  val reportLauncher = registerForActivityResult(ReportResultContract()) { kicked ->
    if (kicked == true) {
      // Only moderators may kick the reported member
      if (myRole == ChatRoomModel.UserType.MODERATOR) {
        LoadingDialog.alerts.buildAlert(
            context,
            null,
            Phrase.from(
                requireContext(),
                R.string.chat_room_kick_member_confirm
            ).apply {
              put(
                  "nick_name",
                  selectedNickname ?: ""
              )
            }.format().toString(),
            KickMemberTask(
                this@RecentSpeakerListFragment,
                selectedUid,
                roomId
            ),
            NoOpRunnable,
            requireContext().getString(R.string.menu_kick),
            requireContext().getString(R.string.cancel)
        )
      }
    }
  }

  class ReportResultContract : ActivityResultContract<ReportInfo?, Boolean>() {
    /**
     * A null reportInfo still launches ReportActivity, with a null title and room and the
     * IN_ROOM_PROFILE type.
     */
    override fun createIntent(
        context: Context,
        reportInfo: ReportInfo?
    ): Intent = ReportActivity.INTENT_FACTORY.createIntent(
        context, reportInfo?.title,
        reportInfo?.roomId,
        reportInfo?.type ?: ReportType.IN_ROOM_PROFILE
    )

    /**
     * Only RESULT_OK counts as true. A cancelled activity yields false, so no kick prompt appears.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
  }
}
