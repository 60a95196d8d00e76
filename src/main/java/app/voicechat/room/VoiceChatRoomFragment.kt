/*
 * Runs the screen of a live voice room: it shows the participants in a grid, connects the room's
 * buttons and the view model's LiveData to handlers, and ties the room to a shared voice service
 * held in LantaRenHolder. connectRoom subscribes a PubNub client to the room's channels. It then
 * either starts the foreground VoiceChatRoomService with a new notification or, when a service
 * already runs, refreshes that notification and rejoins the voice channel directly. Microphone
 * state lives in isMicMuted, which toggleMic, MicToggleEvent and updateMicPermission push to the
 * service and to the mute buttons here and in the host activity. Leaving goes through leaveRoom or
 * the exit dialog and ends in releaseLantaRen, which tears down the service and removes the mini
 * player fragment. EventBus registration in onCreate is paired with unregistering in onDestroy,
 * which also releases open sheets and Rx subscriptions.
 */
package app.voicechat.room

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.browser.base.SnackbarManager
import app.browser.base.TooltipFactory
import app.chatroom.emoji.EmojiReactionAdapter
import app.chatroom.more.ReportMoreSheet
import app.chatroom.more.RoomSettingsSheet
import app.chatroom.more.RoomVisibilitySheet
import app.chatroom.more.VoiceQualitySheet
import app.chatroom.notice.EditNoticeContract
import app.chatroom.notice.NoticeFragment
import app.chatroom.raisehand.RaiseHandListBottomSheet
import app.chatroom.recentspeaker.RecentSpeakerListFragment
import app.chatroom.search.UserSearchFragment
import app.event.MicToggleEvent
import app.event.ProfileEvent
import app.event.RoomEvent
import app.event.VoiceServiceReadyEvent
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.invite.InviteFragment
import app.lantaren.LantaRenHolder
import app.main.tab.MainTabViewModel
import app.notification.VoiceNotificationBuilder
import app.preferences.AccountPreference
import app.profile.view.ProfileSheetFragment
import app.pubnub.PubNubKeys as PubSubConfig
import app.tracking.PartnerUserHelper
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import app.tracking.TrackingAction
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.base.recycler.RecyclerFragment
import app.ui.common.LoadingDialog
import app.util.IntentUtils
import app.profile.image.ProfileImageFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ChatRoomModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.servie.VoiceChatRoomService
import com.kakao.mmoa.servie.VoiceChatRoomService.VoiceQuality
import com.kakao.mmoa.ui.common.recyclerview.SafeGridLayoutManager
import com.kakao.mmoa.ui.main.MainTabActivity
import com.kakao.tiara.data.Meta
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub

import h.a.a.config.AppConfig
import io.agora.rtc.IRtcEngineEventHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import nl.dionsegijn.konfetti.KonfettiView

import de.greenrobot.event.EventBus

import unnamed.ChatRoomClickListener
import unnamed.ChatRoomLiveDataObserver
import unnamed.ChatRoomUpdateObserver
import unnamed.ChatRoomUserObserver
import unnamed.ChatSummaryPublisher
import unnamed.ErrorConsumer
import unnamed.KickDialogObserver
import voice.agora.RtcEventListener

/**
 * Built on RecyclerFragment with ChatRoomModel.User items. viewModel and adapter come from the
 * base class and are cast to VoiceChatRoomViewModel and VoiceChatAdapter wherever room-specific
 * members are needed.
 */
class VoiceChatRoomFragment : RecyclerFragment<VoiceChatRoomViewModel, VoiceChatRoomRepository, ChatRoomModel.User, String>() {

  /**
   * Volatile so a write on one thread is seen by readers on another. It is seeded from the running
   * service in onViewCreated and flipped by toggleMic and MicToggleEvent.
   */
  @JvmField
  @Volatile
  var isMicMuted = true
  var audioQuality = VoiceQuality.LOW
  /**
   * toggleMic emits every mic change here. onViewCreated subscribes with throttleLast(1000 ms), so
   * when the user taps mute three times within one second, MuteStateObserver receives only the
   * last state.
   */
  val micToggleSubject: PublishSubject<Boolean> = PublishSubject.create()
  /**
   * Holds that subscription. onViewCreated disposes any old one before subscribing again, so a
   * recreated view never has two observers, and onDestroy disposes it.
   */
  var clickDisposable: Disposable? = null
  @JvmField
  var isLeaving: Boolean = false
  @JvmField
  var trackConversion = false
  @JvmField
  var trackedCount = 0
  @JvmField
  var trackedExtra: String? = null
  /**
   * Reaction bounds and types. onViewCreated debounces them by 650 ms, so from a burst of taps
   * less than 650 ms apart only the last one reaches ReactionObserver.
   */
  val reactionEvents: PublishSubject<Pair<Rect, EmojiReactionAdapter.EmojiType>> = PublishSubject.create()
  /**
   * Disposed and replaced in onViewCreated, and disposed again in onDestroy.
   */
  var boundsDisposable: Disposable? = null

  /**
   * These views are looked up lazily through requireView, so the first access must come after the
   * view exists; before that, requireView throws IllegalStateException.
   */
  val gnbLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.ll_chat_room_gnb) }

  val muteButton: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_mute_btn) }

  private val slideDownIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_slide_down_icon) }

  private val profileThumbnail: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_profile_thumbnail) }

  private val addSpeakerIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_add_speaker) }

  private val addCloserIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_add_closer) }

  private val addAudienceIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_add_audience) }

  private val userMoreIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_user_more_icon) }

  val handButton: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_hand_btn) }

  private val inviteButton by lazy { requireView().findViewById<ImageView>(R.id.iv_invite_btn) }

  private val lockIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_chat_room_lock_icon) }

  private val notiIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_noti_icon) }

  private val reactionButton by lazy { requireView().findViewById<ImageView>(R.id.iv_reaction_btn) }

  val reactionLayout: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.rl_reaction_layout) }

  val reactionList: RecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.reaction_list) }

  val handListButton: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_hand_list_btn) }

  val handCountView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.tv_hand_list_count) }

  /**
   * Its visibility also serves as the voice connection state: onEvent shows or hides it, and
   * toggleMic refuses to change the mic while it is visible.
   */
  val agoraErrorView: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_agora_error) }

  val reactionAnimationView: KonfettiView by lazy {
    requireView().findViewById<KonfettiView>(R.id.tv_reaction_animation_icon)
  }

  /**
   * Set when updateHandButton wanted the raise-hand tooltip but the bottom sheet was not expanded;
   * cleared when the tooltip is actually shown.
   */
  var isTooltipPending = false

  /**
   * The bottom sheet state read back in onViewCreated. It is null on a first creation, so neither
   * restore branch runs.
   */
  var savedMiniplayerState: Int? = null

  val rootLayout: View get() = layout.view

  /**
   * Launched with a pair for EditNoticeContract. A non-null result reopens the notice sheet with
   * the returned notice; a null result does nothing.
   */
  @JvmField
  val noticeLauncher: ActivityResultLauncher<Pair<String?, RoomModel.Notice?>?> =
      registerForActivityResult(EditNoticeContract()) { notice ->
        if (notice != null) {
          showNoticeSheet(notice)
        }
      }

  /**
   * Kept so that showExitDialog can dismiss a dialog that is still showing before building a new
   * one.
   */
  var exitDialog: AlertDialog? = null
  /**
   * The last raise-hand tooltip added to the decor view. updateHandButton checks isShown on it so
   * a second tooltip is not stacked on top.
   */
  var tooltipView: e1.a.a.a.a.f? = null

  /**
   * Opens this app's system details page so the user can grant the microphone there. On return the
   * boolean result is ignored and the permission is checked again instead.
   */
  val settingsLauncher: ActivityResultLauncher<String> =
      registerForActivityResult(object : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent {
          val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
          intent.data = Uri.parse("package:" + this@VoiceChatRoomFragment.context?.packageName)
          return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
          return resultCode == Activity.RESULT_OK
        }
      }) {
        // If the permission is still denied, hasAudioPermission launches the runtime request and
        // the answer arrives through permissionLauncher.
        if (hasAudioPermission()) {
          val room = (viewModel as VoiceChatRoomViewModel).room
          if (room != null) {
            val quality = VoiceQuality.LOW
            LantaRenHolder.service?.currentRoomSid = room.roomSid
            // Leaving first means the join starts from no channel, so it replaces whatever
            // connection the engine held. The quality is always LOW here, whatever audioQuality
            // holds.
            LantaRenHolder.service?.voiceManager?.engine?.leaveChannel()
            LantaRenHolder.service?.voiceManager?.joinChannel(room, quality)
            // Switches the service to the user's own role and applies the current isMicMuted.
            updateMicPermission(true)
          }
        } else {
          updateMicPermission(false)
        }
      }

  /**
   * Receives the answer to the RECORD_AUDIO request started by hasAudioPermission or toggleMic.
   * Both outcomes end in updateMicPermission; a grant first rejoins the channel.
   */
  val permissionLauncher: ActivityResultLauncher<String> =
      registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted == true) {
          val room = (viewModel as VoiceChatRoomViewModel).room
          // Without a room nothing happens, even on a grant, so the service keeps the role it had.
          if (room != null) {
            val quality = VoiceQuality.LOW
            LantaRenHolder.service?.currentRoomSid = room.roomSid
            LantaRenHolder.service?.voiceManager?.engine?.leaveChannel()
            LantaRenHolder.service?.voiceManager?.joinChannel(room, quality)
            updateMicPermission(true)
          }
        } else {
          // A denial drops the service to AUDIENCE and mutes it.
          updateMicPermission(false)
        }
      }

  var noticeSheet: NoticeFragment? = null
  @JvmField
  var inviteSheet: InviteFragment? = null
  var entrySheet: RoomVisibilitySheet? = null
  var profileSheet: ProfileSheetFragment? = null
  @JvmField
  var settingsSheet: RoomSettingsSheet? = null
  var reportSheet: ReportMoreSheet? = null
  var roomSpeakerSheet: RecentSpeakerListFragment? = null
  @JvmField
  var raiseHandListSheet: RaiseHandListBottomSheet? = null
  var audioQualitySheet: VoiceQualitySheet? = null
  var adjustVoiceSheet: UserSearchFragment? = null
  var profileEditDialog: ProfileImageFragment? = null

  /**
   * Voice engine callbacks. They are attached to the service in connectRoom when a service already
   * runs, or on VoiceServiceReadyEvent, and detached in onDestroy and releaseLantaRen. UI work is
   * posted to the main thread through viewModelScope.
   */
  val agEventHandler = object : RtcEventListener {
    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
      val roomViewModel = viewModel as VoiceChatRoomViewModel
      var userId = uid
      // A uid of -1 is mapped to the signed-in user's profileNid, or to 0 without a profile, so
      // findMuteUser can match the user's own row.
      if (userId == -1) {
        val profile = AccountPreference.getInstance().profile
        userId = profile?.profileNid ?: 0
      }
      roomViewModel.findMuteUser(userId, state)
    }

    override fun onAudioRouteChanged(routing: Int) {
      // Only routing values -1 and 3 switch the volume keys to STREAM_MUSIC; any other value
      // leaves the stream unchanged.
      viewModel.viewModelScope.launch(Dispatchers.Main) {
        if (routing != -1) {
          if (routing == 3) {
            (activity as? MainTabActivity)?.volumeControlStream = AudioManager.STREAM_MUSIC
          }
        } else {
          (activity as? MainTabActivity)?.volumeControlStream = AudioManager.STREAM_MUSIC
        }
      }
    }

    override fun onEvent(code: Int, vararg data: Any) {
      viewModel.viewModelScope.launch(Dispatchers.Main) {
        // Three codes are handled. Code 9 shows an alert. Code 13 with state 3 shows the error
        // view and calls onDismiss. Code 14 with state 3 and reason 1 calls onDismiss and hides
        // the error view, and code 14 with state 5 only calls onDismiss. Every other code is
        // ignored.
        if (code != 9) {
          if (code != 13) {
            if (code == 14) {
              val state = data.getOrNull(0) as? Int
              val reason = data.getOrNull(1) as? Int
              // For example, code 14 with state 3 and reason 2 lands in this branch, is not state
              // 5, and so does nothing.
              if (state == null || state != 3 || reason == null || reason != 1) {
                if (state != null && state == 5) {
                  onDismiss()
                }
              } else {
                onDismiss()
                // The view is checked because the lazy agoraErrorView goes through requireView,
                // which throws once the view is gone.
                if (view != null) {
                  agoraErrorView.visibility = View.GONE
                }
              }
            }
          } else {
            val state = data.getOrNull(0) as? Int
            if (state != null && state == 3) {
              if (view != null) {
                agoraErrorView.visibility = View.VISIBLE
              }
              onDismiss()
            }
          }
        } else if (context != null) {
          val errorCode = data.getOrNull(0) as? Int
          val errorMessage = data.getOrNull(1) as? String
          // The alert needs a context, so after detach code 9 shows nothing. The alert shows a
          // fixed message, and its two buttons get ChatSummaryPublisher instances with indices 0
          // and 1 on this fragment.
          val message = getString(R.string.agora_temporary_error_message)
          LoadingDialog.alerts.buildAlert(
              context,
              null,
              message,
              ChatSummaryPublisher(0, this@VoiceChatRoomFragment),
              ChatSummaryPublisher(1, this@VoiceChatRoomFragment)
          )
        }
      }
    }

    override fun onAudioVolume(
      speakerInfos: Array<IRtcEngineEventHandler.AudioVolumeInfo>,
      totalVolume: Int
    ) {
      // Builds the speaking list. Entries with vad 1 become the user's own profileNid (0 without a
      // profile); all others keep their uid. For example, entries {uid 0, vad 1} and {uid 42, vad
      // 0} with profileNid 7 give [7, 42].
      val list = ArrayList<Int>()
      for (info in speakerInfos) {
        if (info.vad == 1) {
          val profile = AccountPreference.getInstance().profile
          list.add(profile?.profileNid ?: 0)
        } else {
          list.add(info.uid)
        }
      }
      // The list reaches UpdateSpeakingState on the main thread through viewModelScope.
      viewModel.viewModelScope.launch(Dispatchers.Main) { UpdateSpeakingState(viewModel, list).invoke() }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
    }

    override fun onUserOffline(uid: Int, reason: Int) {
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
    }
  }

  /**
   * Dismisses any open profile sheet and opens a new one. If the user is found in the view model's
   * room list, that entry supplies sid, role and mute flag, and is_here is set. Otherwise the
   * passed user's sid and role are used and is_here is not set.
   */
  fun showProfileSheet(user: ChatRoomModel.User) {
    if (profileSheet?.isAdded == true) {
      profileSheet?.dismiss()
    }
    val sheet = ProfileSheetFragment()
    profileSheet = sheet
    val bundle = Bundle()
    val roomUser = (viewModel as VoiceChatRoomViewModel).getUserById(user.uid)
    if (roomUser != null) {
      bundle.putBoolean("is_here", true)
      bundle.putString("sid", roomUser.profileSid)
      bundle.putString("room_id", (viewModel as VoiceChatRoomViewModel).roomSid)
      bundle.putParcelable("role", roomUser.role)
      bundle.putBoolean("is_mute", roomUser.isMute)
    } else {
      bundle.putString("sid", user.profileSid)
      bundle.putParcelable("role", user.role)
    }
    bundle.putString("room_id", (viewModel as VoiceChatRoomViewModel).roomSid)
    val myRole = (viewModel as VoiceChatRoomViewModel).currentUser?.role
    // my_role is left out when the current user is unknown.
    if (myRole != null) {
      bundle.putParcelable("my_role", myRole)
    }
    sheet.arguments = bundle
    // SpeakerActionListener sends the sheet's actions back to this fragment.
    profileSheet?.profileListener = SpeakerActionListener(this)
    profileSheet?.show(requireActivity().supportFragmentManager, "profile")
  }

  /**
   * Moderators always see the icon; for everyone else it follows visible.
   */
  fun updateNotiIconVisibility(visible: Boolean) {
    notiIcon.visibility = if (visible ||
        (viewModel as VoiceChatRoomViewModel).currentUser?.role == ChatRoomModel.UserType.MODERATOR
    ) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  /**
   * Enables or disables the raise-hand button here and in the host activity. When disabling with
   * showTooltip, only AUDIENCE or CLOSER users get the tooltip, and only while the host's bottom
   * sheet is expanded; otherwise isTooltipPending records that the tooltip is still owed.
   */
  fun updateHandButton(enabled: Boolean, showTooltip: Boolean) {
    handButton.isEnabled = enabled
    (activity as? MainTabActivity)?.raiseHandButton_?.isEnabled = enabled

    if (!enabled && showTooltip) {
      if ((viewModel as VoiceChatRoomViewModel).currentUser?.role != ChatRoomModel.UserType.AUDIENCE &&
          (viewModel as VoiceChatRoomViewModel).currentUser?.role != ChatRoomModel.UserType.CLOSER
      ) {
        return
      }

      val mainTab = activity as? MainTabActivity
      if (mainTab != null) {
        val behavior = mainTab.bottomSheet
        if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
          isTooltipPending = false
          val current = tooltipView
          // A tooltip that is already visible is left in place rather than stacked.
          if (current != null && current.isShown) {
            return
          }

          val context = requireContext()
          val builder = createRaiseHandTooltip()
          builder.a()
          val closer = builder.n
          if (closer != null && !closer.c) {
            throw IllegalStateException("Builder not closed")
          }
          builder.l = true
          builder.m = builder.m && builder.d != e1.a.a.a.a.e.CENTER
          val tooltip = e1.a.a.a.a.g(context, builder)
          // attach the tooltip to the window's decor view
          if (tooltip.parent == null) {
            // The tooltip fills the decor view. If IntentUtils.findActivity returns no activity,
            // the tooltip is not attached but is still stored in tooltipView.
            val host = IntentUtils.findActivity(tooltip.context)
            // The tooltip host covers the whole decor view.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (host != null) {
              (host.window.decorView as ViewGroup).addView(tooltip, params)
            }
          }
          tooltipView = tooltip
          return
        }
      }
      // Reached when there is no MainTabActivity or its sheet is not expanded.
      isTooltipPending = true
    }
  }

  /**
   * The adapter receives the view model's stored room visibility, while the lock icon follows the
   * argument; CLOSED shows the lock and any other value, including null, hides it.
   */
  fun updateRoomVisibility(visibility: RoomModel.Visibility?) {
    val roomAdapter = adapter as? VoiceChatAdapter
    if (roomAdapter != null) {
      roomAdapter.visibility = (viewModel as VoiceChatRoomViewModel).room?.visibility
    }
    lockIcon.visibility = if (visibility == RoomModel.Visibility.CLOSED) View.VISIBLE else View.GONE
  }

  /**
   * Replaces any open notice sheet with one for this room. The notice may be null, and the current
   * role is passed along.
   */
  fun showNoticeSheet(notice: RoomModel.Notice?) {
    if (noticeSheet?.isAdded == true) {
      noticeSheet?.dismiss()
    }
    val sheet = NoticeFragment()
    noticeSheet = sheet
    val bundle = Bundle()
    bundle.putString("room_id", (viewModel as VoiceChatRoomViewModel).roomSid)
    bundle.putParcelable("notice", notice)
    bundle.putParcelable("role", (viewModel as VoiceChatRoomViewModel).currentUser?.role)
    sheet.arguments = bundle
    noticeSheet?.show(requireActivity().supportFragmentManager, "notice")
  }

  /**
   * When requestLeave is false only local state is released. Tracking runs before
   * releaseLantaRen, because that removes this fragment.
   */
  fun leaveRoom(requestLeave: Boolean = true, onComplete: (() -> Unit)? = null) {
    // The server leave request runs in GlobalScope, so it is not cancelled when this fragment or
    // its view model goes away. Main.immediate starts it at once when the caller is already on the
    // main thread.
    if (requestLeave) {
      GlobalScope.launch(Dispatchers.Main.immediate) { LeaveRoomContinuation(viewModel as VoiceChatRoomViewModel, null).run() }
    }
    (viewModel as VoiceChatRoomViewModel).leaveRoom()

    // Leave tracking: the page meta carries the ROOM page, the event meta carries the room id, and
    // the custom props mark the user status as "leave".
    val pageLog = ScreenPage.ROOM
    val roomId = (viewModel as VoiceChatRoomViewModel).roomSid
    val props = LinkedHashMap<String, Any>()
    props["toros_file_hash_key"] = "YOUR_TOROS_FILE_HASH_KEY"
    props["toros_user_id_type"] = "user_ex.id"
    props["toros_user_status"] = "leave"
    val pageMeta = Meta.Builder()
        .id(pageLog.page)
        .build()
    val eventMeta = Meta.Builder()
        .id(roomId)
        .build()
    val action = TrackingAction.ROOM_LEAVE.action
    val tracker = PartnerUserHelper.tracker
    h.a.c.l.b(tracker, action)
        .page(pageLog.page)
        .pageMeta(pageMeta)
        .eventMeta(eventMeta)
        .customProps(props)
        .track()

    releaseLantaRen(onComplete)
  }

  /**
   * The only moderator gets the exit dialog, whose confirm deletes the room. Everyone else leaves
   * directly, with a server leave request.
   */
  fun handleMicOrLeave(onLeft: (() -> Unit)? = null) {
    if (isOnlyModerator()) {
      showExitDialog(onLeft)
    } else {
      leaveRoom(onComplete = onLeft)
    }
  }

  /**
   * Rows go through VoiceChatAdapter, and UserSelectAdapter passes item selection back to this
   * fragment.
   */
  override fun createAdapter(): CommonRecyclerAdapter<ChatRoomModel.User, *> {
    return VoiceChatAdapter(requireContext(), UserSelectAdapter(this))
  }

  override fun createLayoutManager(): LinearLayoutManager {
    // A 12-column grid. Speaker items span 12/3 = 4 columns (three per row), the speaker and
    // audience headers span all 12, and every other item spans 12/4 = 3 (four per row).
    val manager = SafeGridLayoutManager(requireContext(), 12)
    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        if (adapter.getItemViewType(position) == ChatRoomModel.ViewType.ITEM_SPEAKER.ordinal) {
          return manager.spanCount / 3
        }
        if (adapter.getItemViewType(position) != ChatRoomModel.ViewType.HEADER_SPEAKER.ordinal &&
            adapter.getItemViewType(position) != ChatRoomModel.ViewType.HEADER_AUDIENCE.ordinal
        ) {
          return manager.spanCount / 4
        }
        return manager.spanCount
      }
    }
    return manager
  }

  /**
   * onViewCreated sets STREAM_VOICE_CALL and this resets it to STREAM_MUSIC, so from the first
   * resume onward the volume keys control the music stream.
   */
  override fun onResume() {
    super.onResume()

    if ((activity as? MainTabActivity)?.volumeControlStream == AudioManager.STREAM_VOICE_CALL) {
      (activity as? MainTabActivity)?.volumeControlStream = AudioManager.STREAM_MUSIC
    }
  }

  /**
   * Saves the host's bottom sheet state so that onViewCreated can restore an expanded or collapsed
   * mini player after recreation.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val behavior = (activity as? MainTabActivity)?.bottomSheet
    if (behavior != null) {
      outState.putInt("miniplayer_state", behavior.state)
    }
  }

  fun loadProfileImage(imageUrl: String) {
    ImageLoader.loadImage(requireContext(), imageUrl, profileThumbnail, ProfileImageOptions.smallProfileOptions)
  }

  /**
   * Order matters here. Mic state is taken from the service before updateMuteButtons, the room is
   * initialised before the observers attach, and each Rx subscription is disposed before it is
   * replaced.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val service = LantaRenHolder.service
    if (service != null) {
      // Without a running service, isMicMuted keeps its default of true.
      isMicMuted = service.micMuted
    }

    val room = arguments?.getParcelable<RoomModel>("room")
    // The tracker's click values are copied, then reset, so they describe this one entry and are
    // not reused by the next room.
    isLeaving = arguments?.getBoolean("leave") == true
    trackedCount = TorosTracker.lastClickOrdnum
    trackConversion = TorosTracker.clickLogged
    trackedExtra = TorosTracker.lastLabel
    TorosTracker.lastClickOrdnum = 0
    TorosTracker.clickLogged = false
    TorosTracker.lastLabel = null
    // onResume, which runs after this, switches the stream back to STREAM_MUSIC.
    activity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL

    // swallow clicks so they do not reach the views below
    rootLayout.setOnClickListener { }

    updateMuteButtons()

    // Each control gets a ChatRoomClickListener with its own index, 0 through 8, bound to this
    // fragment.
    muteButton.setOnClickListener(ChatRoomClickListener(0, this))
    handButton.setOnClickListener(ChatRoomClickListener(1, this))
    inviteButton.setOnClickListener(ChatRoomClickListener(2, this))
    handListButton.setOnClickListener(ChatRoomClickListener(3, this))
    reactionButton.setOnClickListener(ChatRoomClickListener(4, this))
    notiIcon.setOnClickListener(ChatRoomClickListener(5, this))

    val leaveButton = requireView().findViewById<TextView>(R.id.iv_leave_btn)

    leaveButton.setOnClickListener(ChatRoomClickListener(6, this))
    slideDownIcon.setOnClickListener(ChatRoomClickListener(7, this))
    userMoreIcon.setOnClickListener(ChatRoomClickListener(8, this))

    // initRoom runs only when a room argument was passed.
    if (room != null) {
      (viewModel as VoiceChatRoomViewModel).initRoom(room)
    }

    val profile = AccountPreference.getInstance().profile
    // The thumbnail is loaded only when the profile has an image URL; ProfileEvent reloads it
    // later.
    val imageUrl = profile?.image?.s

    if (imageUrl != null) {
      loadProfileImage(imageUrl)
    }

    profileThumbnail.setOnClickListener(ProfileClickListener(this))
    profileThumbnail.setOnLongClickListener(ProfileLongClickListener(this))

    val roomViewModel = viewModel as VoiceChatRoomViewModel
    // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
    // not doubled when the view is recreated.
    roomViewModel.userList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    roomViewModel.myUserUpdate.observe(viewLifecycleOwner, ChatRoomUserObserver<ChatRoomModel.User>(2, this))
    roomViewModel.myUser.observe(viewLifecycleOwner, ChatRoomUpdateObserver<ChatRoomModel.User>(0, this))
    roomViewModel.removedUser.observe(viewLifecycleOwner, ChatRoomUpdateObserver<ChatRoomModel.User>(1, this))
    roomViewModel.inviteTarget.observe(viewLifecycleOwner, ChatRoomUpdateObserver<ChatRoomModel.User>(2, this))
    roomViewModel.selectedUser.observe(viewLifecycleOwner, ChatRoomUserObserver<ChatRoomModel.User>(0, this))
    roomViewModel.hostUser.observe(viewLifecycleOwner, ChatRoomUserObserver<ChatRoomModel.User>(1, this))
    roomViewModel.noticeVisible.observe(viewLifecycleOwner, ChatRoomLiveDataObserver<Boolean>(0, this))
    roomViewModel.canSpeak.observe(viewLifecycleOwner, ChatRoomLiveDataObserver<Boolean>(1, this))
    roomViewModel.deleting.observe(viewLifecycleOwner, ChatRoomLiveDataObserver<Boolean>(2, this))
    roomViewModel.speakerListEmpty.observe(viewLifecycleOwner, ChatRoomLiveDataObserver<Boolean>(3, this))
    roomViewModel.processing.observe(viewLifecycleOwner, KickDialogObserver<Boolean>(0, this))
    roomViewModel.roleChanged.observe(viewLifecycleOwner, KickDialogObserver<Boolean>(1, this))
    roomViewModel.lastUser.observe(viewLifecycleOwner, InviteSpeakerObserver(this))
    roomViewModel.muteState.observe(viewLifecycleOwner, RaiseHandObserver(this))
    roomViewModel.speakerUser.observe(viewLifecycleOwner, RaiseHandObserver2(this))
    roomViewModel.notice.observe(viewLifecycleOwner, NoticeStatusObserver(this))
    roomViewModel.payload.observe(viewLifecycleOwner, PubNubMessageObserver(this))
    roomViewModel.visibility.observe(viewLifecycleOwner, RoomVisibilityObserver(this))
    roomViewModel.profileStatus.observe(viewLifecycleOwner, TemporaryRoomTitleObserver(this))
    // launchWhenStarted suspends this coroutine while the fragment is below STARTED and cancels it
    // when the fragment is destroyed.
    lifecycleScope.launchWhenStarted { UserListNotificationCoroutine(this@VoiceChatRoomFragment)() }

    // Nested scrolling is off and there is no item animator, so list updates redraw without change
    // animations.
    getRecyclerView().isNestedScrollingEnabled = false
    getRecyclerView().itemAnimator = null

    clickDisposable?.dispose()
    // Errors from either stream go to the given ErrorConsumer, not to the default Rx error
    // handler.
    clickDisposable = micToggleSubject
        .throttleLast(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(MuteStateObserver(this), ErrorConsumer.ZERO_CONSUMER)
    boundsDisposable?.dispose()
    boundsDisposable = reactionEvents
        .debounce(650L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ReactionObserver(this), ErrorConsumer.ONE_CONSUMER)

    // The safe call gives null only when there is no bundle. A bundle without the key returns 0,
    // which matches neither STATE_EXPANDED nor STATE_COLLAPSED, so no branch runs.
    savedMiniplayerState = savedInstanceState?.getInt("miniplayer_state")

    // Expanded: the host's tab bar is shifted down by main_tab_height, the mini player height is
    // updated, and the sheet is expanded.
    if (savedMiniplayerState == BottomSheetBehavior.STATE_EXPANDED) {
      (activity as? MainTabActivity)?.tabLayout_?.translationY =
          resources.getDimensionPixelSize(R.dimen.main_tab_height).toFloat()
      (activity as? MainTabActivity)?.updateMiniPlayerHeight()
      (activity as? MainTabActivity)?.expandBottomSheet()
    } else if (savedMiniplayerState == BottomSheetBehavior.STATE_COLLAPSED) {
      // Collapsed: the room view is made fully transparent before the sheet collapses.
      rootLayout.alpha = 0f
      (activity as? MainTabActivity)?.updateMiniPlayerHeight()
      (activity as? MainTabActivity)?.collapseBottomSheet()
    }

    // The three add-role icons always start hidden.
    addSpeakerIcon.visibility = View.GONE
    addCloserIcon.visibility = View.GONE
    addAudienceIcon.visibility = View.GONE
  }

  /**
   * Returns true when RECORD_AUDIO is granted. When it is denied, this also launches the runtime
   * request and returns false at once; the user's answer arrives later in permissionLauncher.
   */
  fun hasAudioPermission(): Boolean {
    val consent = ContextCompat.checkSelfPermission(
        requireContext(),
        "android.permission.RECORD_AUDIO"
    )

    if (consent == PackageManager.PERMISSION_DENIED) {
      permissionLauncher.launch("android.permission.RECORD_AUDIO")

      return false
    }

    return true
  }

  fun checkRolePermission(role: ChatRoomModel.UserType?) {
    if (role != null) {
      // the roles at these positions need the microphone permission
      val ordinal = role.ordinal
      if (ordinal == 0 || ordinal == 2) {
        updateMicPermission(hasAudioPermission())
        return
      }
    }
    // A null role, or a role at any other ordinal, counts as able to speak without a permission
    // check.
    updateMicPermission(true)
  }

  /**
   * Builds the raise-hand tooltip with TooltipFactory, anchored to handButton with the TOP value.
   */
  fun createRaiseHandTooltip(): e1.a.a.a.a.c {
    val description = getString(R.string.raise_hand_request_stop)

    return TooltipFactory.buildTooltip(
        requireContext(),
        handButton,
        e1.a.a.a.a.e.TOP,
        description
    )
  }

  fun showExitDialog(onConfirm: (() -> Unit)?) {
    // With no context nothing is shown, and isLeaving stays unchanged.
    if (context == null) {
      return
    }
    val context = context
    if (context != null) {
      // close the notification shade before showing the dialog
      try {
        val statusBarService = context.getSystemService("statusbar")
        if (statusBarService != null) {
          // The status bar panel is collapsed by reflection on android.app.StatusBarManager. Any
          // failure is printed, and the dialog is still shown.
          val statusBarManager = Class.forName("android.app.StatusBarManager")
          val collapse = statusBarManager.getMethod("collapsePanels")
          collapse.invoke(statusBarService)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    // Dismisses a dialog that is still showing so that two exit dialogs never overlap.
    val dialog = exitDialog
    if (dialog != null && dialog.isShowing) {
      exitDialog?.dismiss()
    }
    // Confirm deletes the room through the view model and then runs onConfirm; cancel does
    // nothing.
    exitDialog = LoadingDialog.alerts.buildAlert(
        requireContext(),
        null,
        getString(R.string.chat_room_exit_desc),
        Runnable {
          (viewModel as VoiceChatRoomViewModel).deleteRoom()
          onConfirm?.invoke()
        },
        Runnable { },
        getString(R.string.room_exit_ok),
        getString(R.string.cancel)
    )
    // isLeaving is cleared as soon as the dialog is built, before the user answers.
    isLeaving = false
  }

  /**
   * Tears down the voice session in a fixed order. LEAVE is posted, the service releases its
   * channel and is dropped from the holder, the service is stopped only if a notification helper
   * exists, and the helper is cleared. onLeft then runs, and last the host resets its current room
   * to an empty RoomModel and removes the mini player fragment.
   */
  fun releaseLantaRen(onLeft: (() -> Unit)?) {
    EventBus.getDefault().post(RoomEvent(status = RoomEvent.RoomStatus.LEAVE))
    val context = context
    LantaRenHolder.service?.releaseChannel()
    LantaRenHolder.service?.voiceListener = null
    LantaRenHolder.service = null
    // stopService needs a context, so when the fragment is detached the service is released but
    // not stopped.
    if (context != null && LantaRenHolder.roomManager != null) {
      context.stopService(Intent(context, VoiceChatRoomService::class.java))
    }
    LantaRenHolder.roomManager?.builder = null
    LantaRenHolder.roomManager = null
    LantaRenHolder.service?.voiceListener = null
    onLeft?.invoke()

    val mainTab = activity as? MainTabActivity
    if (mainTab != null) {
      (mainTab.viewModel as MainTabViewModel).currentRoom.value = RoomModel()
      // A peek height of 0 with a collapsed state leaves no visible part of the sheet.
      mainTab.bottomSheet.peekHeight = 0
      mainTab.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
      val roomFragment = mainTab.miniPlayerFragment
      if (roomFragment != null) {
        mainTab.supportFragmentManager
            .beginTransaction()
            .remove(roomFragment)
            .commit()
      }
    }
  }

  /**
   * handButton's selected state tracks a raised hand: selected lowers it and unselected raises it,
   * each as a coroutine in the view model's scope.
   */
  fun toggleRaiseHand() {
    val roomViewModel = viewModel as VoiceChatRoomViewModel
    if (handButton.isSelected) {
      roomViewModel.viewModelScope.launch { UnraiseHandCoroutine(roomViewModel)() }
    } else {
      roomViewModel.viewModelScope.launch { roomViewModel.raiseHandCoroutine() }
    }
  }

  /**
   * Copies isMicMuted to both mute buttons, this one and the host activity's, so they never
   * disagree.
   */
  fun updateMuteButtons() {
    muteButton.isSelected = isMicMuted
    (activity as? MainTabActivity)?.muteButton_?.isSelected = isMicMuted
  }

  /**
   * True only when the current user is a MODERATOR and the first user list holds exactly one
   * moderator. With two moderators it returns false, and the user leaves without deleting the
   * room.
   */
  fun isOnlyModerator(): Boolean {
    val role = (viewModel as VoiceChatRoomViewModel).currentUser?.role
    if (role == ChatRoomModel.UserType.MODERATOR) {
      val moderators = viewModel.repository.userLists.first().list
          .filter { it.role == ChatRoomModel.UserType.MODERATOR }
      return moderators.size == 1
    }
    return false
  }

  /**
   * When speaking is allowed, the service takes the user's own role and the current mute state.
   * Otherwise it is forced to AUDIENCE and muted, while isMicMuted stays unchanged.
   */
  fun updateMicPermission(canSpeak: Boolean) {
    if (canSpeak) {
      val myRole = (viewModel as VoiceChatRoomViewModel).currentUser?.role
      if (myRole != null) {
        LantaRenHolder.service?.changeRole(myRole)
      }
      LantaRenHolder.service?.setMuted(isMicMuted)
      updateMuteButtons()
    } else {
      LantaRenHolder.service?.changeRole(ChatRoomModel.UserType.AUDIENCE)
      LantaRenHolder.service?.setMuted(true)
    }
  }

  /**
   * Connects a room on two channels: PubNub for room messages and the voice service for audio.
   * When roomSid is null, PubNub is skipped, but the service is still started or updated.
   */
  fun connectRoom(model: RoomModel) {
    val roomViewModel = viewModel as VoiceChatRoomViewModel
    val roomSid = model.roomSid
    val pubsubCipherKey = model.pubsubCipherKey
    val profileNid = model.getMe()?.profileNid
    val profileSid = model.getMe()?.profileSid
    var started = false
    if (roomSid != null) {
      // Uses the room's cipher key, a presence timeout of 180 s with a 20 s interval, and the
      // user's profileSid as uuid, falling back to the shared default uuid when there is none.
      val configuration = PNConfiguration()
      configuration.setSubscribeKey(PubSubConfig.subscribeKey)
      configuration.setOrigin(AppConfig.pubnubOrigin)
      configuration.setSecure(AppConfig.isEnabledFlag)
      configuration.setUuid(profileSid ?: PubSubConfig.uuid)
      configuration.setCipherKey(pubsubCipherKey)
      configuration.setPresenceTimeoutWithCustomInterval(180, 20)
      val pubNub = PubNub(configuration)
      roomViewModel.pubnub = pubNub
      // Drops any earlier subscriptions first so that reconnecting leaves no old channels active.
      pubNub.unsubscribeAll()
      val channels = roomViewModel.buildChannels(roomSid, profileNid)
      // Reactions arrive through a channel group named after the room; for example, roomSid "r1"
      // gives "r1_reaction".
      val channelGroups = arrayListOf("${roomSid}_reaction")
      pubNub.subscribe()
          .channels(channels)
          .channelGroups(channelGroups)
          .withPresence()
          .execute()
      // Incoming PubNub messages and presence go to the view model's listener.
      pubNub.addListener(roomViewModel.listener)
    }

    val context = requireContext()
    val userList = viewModel.repository.userLists
    val myUser = (viewModel as VoiceChatRoomViewModel).currentUser
    val micMuted = isMicMuted
    // With no running service, a new notification helper is created and stored, and a notification
    // is built with the user count, a room intent and mute and leave actions. The service is then
    // started with that notification, its id and the room from deepCopy(false).
    if (LantaRenHolder.service == null) {
      val helper = VoiceNotificationBuilder(10)
      LantaRenHolder.roomManager = helper
      val userSummary = LantaRenUtils.buildUserCountText(context, userList)
      val muteAction = helper.createMuteAction(context, myUser?.role, micMuted)
      val leaveAction = helper.createLeaveAction(context, model.roomSid, myUser?.role)
      val builder = helper.createBuilder(
          context,
          model.title,
          userSummary,
          helper.createRoomIntent(context, model),
          muteAction,
          leaveAction
      )
      helper.builder = builder
      val notification = builder.build()
      helper.notification = notification
      val intent = Intent(context, VoiceChatRoomService::class.java)
      intent.putExtra("notification_id", helper.notificationId)
      intent.putExtra("room", model.deepCopy(false))
      intent.putExtra("EXTRA_NOTIFICATION_KEY", notification)
      // From Android O (API 26), startForegroundService is used, which requires the service to
      // call startForeground soon after it starts.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
      } else {
        context.startService(intent)
      }
      started = true
    } else {
      // With a running service, the notification is rebuilt the same way and reposted under the
      // same id, replacing the old one. Without a helper, nothing is updated.
      val helper = LantaRenHolder.roomManager
      if (helper != null) {
        val userSummary = LantaRenUtils.buildUserCountText(context, userList)
        val muteAction = helper.createMuteAction(context, myUser?.role, micMuted)
        val leaveAction = helper.createLeaveAction(context, model.roomSid, myUser?.role)
        val builder = helper.createBuilder(
            context,
            model.title,
            userSummary,
            helper.createRoomIntent(context, model),
            muteAction,
            leaveAction
        )
        helper.builder = builder
        helper.notification = builder.build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        manager?.notify(helper.notificationId, helper.notification)
      }
    }

    // a freshly started service joins the channel itself
    if (!started) {
      // Here the listener is attached right away; for a new service,
      // onEventMainThread(VoiceServiceReadyEvent) attaches it.
      LantaRenHolder.service?.voiceListener = agEventHandler
      val quality = VoiceQuality.LOW
      LantaRenHolder.service?.currentRoomSid = model.roomSid
      LantaRenHolder.service?.voiceManager?.engine?.leaveChannel()
      LantaRenHolder.service?.voiceManager?.joinChannel(model, quality)
      checkRolePermission((viewModel as VoiceChatRoomViewModel).currentUser?.role)
    }

    // JOIN_COMPLETE is posted whether the service was started or reused.
    EventBus.getDefault().post(
        RoomEvent(roomId = model.roomSid, status = RoomEvent.RoomStatus.JOIN_COMPLETE)
    )
    // Tracking falls back to the source "home" when there is no from argument, and to role
    // AUDIENCE when the current user is unknown.
    val from = arguments?.getString("from") ?: "home"
    val role = (viewModel as VoiceChatRoomViewModel).currentUser?.role ?: ChatRoomModel.UserType.AUDIENCE
    TorosTracker.logRoomState(ScreenPage.ROOM, model.roomSid, from, role)
  }

  /**
   * A non-null micMuted forces that state; null flips the current one, so muted true becomes
   * false. Nothing changes while the permission is missing or the voice error view is visible.
   */
  fun toggleMic(micMuted: Boolean?) {
    val consent = ContextCompat.checkSelfPermission(
        requireContext(),
        "android.permission.RECORD_AUDIO"
    )
    val granted: Boolean

    if (consent == PackageManager.PERMISSION_DENIED) {
      // If the system still allows a rationale, the request is launched again. Otherwise a
      // snackbar with AudioEventLambda as its action points the user to settings.
      if (shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
        permissionLauncher.launch("android.permission.RECORD_AUDIO")
      } else {
        val message = getString(R.string.go_to_audio_permission_message)
        val actionLabel = getString(R.string.room_snackbar_setting_move)

        SnackbarManager.show(
            message,
            okCallback = AudioEventLambda(this),
            textOK = actionLabel,
            type = SnackbarManager.SnackbarType.DEFAULT
        )
      }
      granted = false
    } else {
      granted = true
    }

    if (granted) {
      // A visible error view means the voice connection failed, so the toggle is refused with a
      // network error snackbar.
      if (agoraErrorView.visibility == View.VISIBLE) {
        val message = getString(R.string.network_error)

        SnackbarManager.show(message, type = SnackbarManager.SnackbarType.ERROR)
        return
      }

      isMicMuted = micMuted ?: !isMicMuted
      LantaRenHolder.service?.setMuted(isMicMuted)

      muteButton.isSelected = isMicMuted
      (activity as? MainTabActivity)?.muteButton_?.isSelected = isMicMuted

      val profile = AccountPreference.getInstance().profile

      (viewModel as VoiceChatRoomViewModel).findMuteUser(profile?.profileNid ?: 0, if (!isMicMuted) 1 else 0)
      micToggleSubject.onNext(isMicMuted)
    }
  }

  /**
   * EventBus delivers onEventMainThread handlers on the main thread. A profile change reloads the
   * thumbnail when the profile has an image URL.
   */
  fun onEventMainThread(event: ProfileEvent) {
    val imageUrl = event.model.image?.s

    if (imageUrl != null) {
      loadProfileImage(imageUrl)
    }
  }

  override fun getPageLog(): ScreenPage {
    return ScreenPage.ROOM
  }

  /**
   * Registration lasts from onCreate to onDestroy, not for the view's lifetime.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
  }

  /**
   * The closer and audience section titles are set on the repository before the view model is
   * handed to the base class.
   */
  override fun createViewModel(): VoiceChatRoomViewModel {
    val model = viewModels<VoiceChatRoomViewModel>().value
    val closerSection = getString(R.string.room_closer_section)
    val audienceSection = getString(R.string.room_audience_section)
    val dataSource = model.repository
    dataSource.closerHeaderTitle = closerSection
    dataSource.audienceHeaderTitle = audienceSection
    return model
  }

  /**
   * Releases everything this fragment started: the PubNub client, the voice listener, open sheets,
   * the EventBus registration and both Rx subscriptions.
   */
  override fun onDestroy() {
    super.onDestroy()
    (viewModel as VoiceChatRoomViewModel).releasePubNub()
    LantaRenHolder.service?.voiceListener = null

    // Sheets are dismissed only while an activity and its fragment manager are still available.
    if (activity != null && activity?.supportFragmentManager != null) {
      if (noticeSheet?.isAdded == true) noticeSheet?.dismiss()
      if (inviteSheet?.isAdded == true) inviteSheet?.dismiss()
      if (entrySheet?.isAdded == true) entrySheet?.dismiss()
      if (profileSheet?.isAdded == true) profileSheet?.dismiss()
      if (settingsSheet?.isAdded == true) settingsSheet?.dismiss()
      if (reportSheet?.isAdded == true) reportSheet?.dismiss()
      if (roomSpeakerSheet?.isAdded == true) roomSpeakerSheet?.dismiss()
      if (raiseHandListSheet?.isAdded == true) raiseHandListSheet?.dismiss()
      if (audioQualitySheet?.isAdded == true) audioQualitySheet?.dismiss()
      if (adjustVoiceSheet?.isAdded == true) adjustVoiceSheet?.dismiss()
      if (profileEditDialog?.isAdded == true) profileEditDialog?.dismiss()
    }

    // Checked first so that unregister is only called on a registered subscriber.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }

    clickDisposable?.dispose()
    boundsDisposable?.dispose()
  }

  /**
   * Attaches agEventHandler and applies the role's microphone rules, the two steps connectRoom
   * skips after starting a new service.
   */
  fun onEventMainThread(event: VoiceServiceReadyEvent) {
    LantaRenHolder.service?.voiceListener = agEventHandler

    val myRole = (viewModel as VoiceChatRoomViewModel).currentUser?.role

    checkRolePermission(myRole)
  }

  /**
   * Flips isMicMuted and updates both mute buttons and the user's row. Unlike toggleMic, it makes
   * no permission check and makes no setMuted call on the service.
   */
  fun onEventMainThread(event: MicToggleEvent) {
    isMicMuted = !isMicMuted

    muteButton.isSelected = isMicMuted
    (activity as? MainTabActivity)?.muteButton_?.isSelected = isMicMuted

    val profile = AccountPreference.getInstance().profile

    (viewModel as VoiceChatRoomViewModel).findMuteUser(profile?.profileNid ?: 0, if (!isMicMuted) 1 else 0)
  }

  override fun getLayoutResId(): Int {
    return R.layout.activity_voice_chat_room
  }
}
