package h.a.a.a.schedule.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.application.GlobalApplication
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.schedule.create.ScheduleCreateActivity
import app.shared.core.base.logging.Logger
import app.mvvm.BaseViewModel
import app.mvvm.ViewModelFragment
import app.mobile.core.databinding.BottomSheetScheduleDeatilBinding
import app.event.RoomEvent
import app.event.ScheduleEvent
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.tracking.ScreenPage
import app.schedule.list.BaseScheduleViewModel
import app.schedule.list.ScheduleRepository
import app.schedule.list.ScheduleViewModelFactory
import app.sticker.download.DateUtil
import app.mobile.core.util.ObjectStore
import de.greenrobot.event.EventBus
import java.lang.ref.SoftReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Bottom sheet for one scheduled room. It binds the model passed in first, then rebinds whenever a
 * fresher model arrives.
 */
class ScheduleDetailDialog : ViewModelFragment<BaseViewModel>() {

    var isMe = false
    val binding by lazy { BottomSheetScheduleDeatilBinding.inflate(layoutInflater) }
    val viewModel by lazy { ViewModelProvider(this, ScheduleViewModelFactory(ScheduleRepository())).get(BaseScheduleViewModel::class.java) }

    /**
     * Opens the schedule editor for this room. The callback receives null unless the editor
     * finished with RESULT_OK.
     */
    val scheduleLauncher = registerForActivityResult(object : ActivityResultContract<RoomModel, Intent?>() {
        override fun createIntent(context: Context, input: RoomModel): Intent {
            return ScheduleCreateActivity.newIntent(requireContext(), input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return when (resultCode) {
                Activity.RESULT_OK -> intent
                else -> null
            }
        }
    }, ActivityResultCallback<Intent?> { result ->
        val type = result?.getSerializableExtra("type")
        // The type extra is compared by equality. A null result or an unknown type matches neither
        // branch, so nothing changes.
        if (type == ScheduleEvent.ScheduleEventType.UPDATE) {
            val roomModel = result?.getParcelableExtra<RoomModel>("room")
            roomModel?.let {
                bindRoom(it)
            }
        } else if (type == ScheduleEvent.ScheduleEventType.DELETE) {
            // A deleted schedule has nothing left to show, so the sheet closes.
            dismiss()
        }
    })

    /**
     * Sets the bottom button's visibility, look and click action from the room's status, ownership
     * and scheduled time.
     */
    fun updateBottomButton(room: RoomModel) {
        val scheduledAt = room.scheduledAt
        var isStartable: Boolean? = null
        if (scheduledAt != null) {
            val format: SimpleDateFormat
            // A trailing literal Z is read as UTC. Other strings must carry a numeric offset such
            // as +09:00, matched by ZZZZZ.
            if (scheduledAt.endsWith("Z")) {
                format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
            } else {
                format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
            }
            // An unparsable or missing time leaves isStartable null. That hides the button for the
            // owner but not for others.
            val date: Date? = try {
                format.parse(scheduledAt)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            if (date != null) {
                val currentTimeMillis = System.currentTimeMillis()
                // the owner can start the room from 30 minutes before the scheduled time
                isStartable = (date.time - currentTimeMillis) / 1000 <= 1800
            }
        }
        run {
            // Non-owners always see the button. The owner sees it only once isStartable is true.
            binding.tvBottomBtn.visibility =
                    if (room.isMyScheduledRoom && isStartable != true) View.GONE else View.VISIBLE
        }
        if (room.status == RoomModel.Status.SCHEDULED) {
            if (room.isMyScheduledRoom) {
                run {
                    binding.tvBottomBtn.isSelected = false
                }

                run {
                    binding.tvBottomBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                run {
                    binding.tvBottomBtn.setText(R.string.start_schedule)
                }
            } else {
                // The selected state drives the drawable selector, so it must track isNotified.
                run {
                    binding.tvBottomBtn.isSelected = room.isNotified
                }

                run {
                    val drawable = R.drawable.selector_icon_button_30_follow
                    binding.tvBottomBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
                }

                if (room.isNotified) {
                    run {
                        binding.tvBottomBtn.setText(R.string.btn_schedule_receiving_alarm)
                    }
                } else {
                    run {
                        binding.tvBottomBtn.setText(R.string.btn_schedule_alarm)
                    }
                }
            }

            run {
                binding.tvBottomBtn.setOnClickListener {
                    // scheduleStatus is read at click time, not at bind time. Status T only shows
                    // a message and starts nothing.
                    when (room.scheduleStatus) {
                        ProfileModel.Status.T -> {
                            run {
                                val context = requireContext()
                                val message = context.getString(R.string.schedule_not_start_message)
                                val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
                                builder.setCancelable(false)
                                val title: CharSequence? = null
                                if (!TextUtils.isEmpty(title)) {
                                    builder.setTitle(title)
                                }
                                builder.setMessage(message)
                                builder.setPositiveButton(android.R.string.ok) { _, _ -> EmptyRunnable.run() }
                                // Any exception from showing the dialog is printed and logged, not
                                // rethrown.
                                try {
                                    builder.create().show()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Logger.logException(e)
                                }
                            }
                        }

                        else -> {
                            if (room.isMyScheduledRoom) {
                                // Without a roomSid nothing happens, and no loading indicator is
                                // shown.
                                room.roomSid?.let { sid ->
                                    showLoading()
                                    // This cast holds because createViewModel always returns a
                                    // ScheduleDetailViewModel.
                                    with(baseViewModel as ScheduleDetailViewModel) {
                                        startScheduledRoom(sid)
                                    }
                                }
                            } else {
                                run {
                                    // The callback mutates the shared room in place and updates
                                    // the button. It then posts UPDATE so other subscribers see
                                    // the new notify state.
                                    viewModel.toggleNotify(room) { notifyState ->
                                        room.isNotified = notifyState

                                        run {
                                            binding.tvBottomBtn.isSelected = notifyState
                                        }

                                        if (room.isNotified) {
                                            run {
                                                binding.tvBottomBtn.setText(R.string.btn_schedule_receiving_alarm)
                                            }
                                        } else {
                                            run {
                                                binding.tvBottomBtn.setText(R.string.btn_schedule_alarm)
                                            }
                                        }

                                        run {
                                            EventBus.getDefault().post(ScheduleEvent(type = ScheduleEvent.ScheduleEventType.UPDATE, roomModel = room))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            run {
                binding.tvBottomBtn.isSelected = false
            }

            run {
                binding.tvBottomBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            run {
                binding.tvBottomBtn.setText(R.string.join_room)
            }

            run {
                // Dismiss first, then post JOIN_START with the room id, which may be null.
                binding.tvBottomBtn.setOnClickListener {
                    run {
                        dismiss()
                    }

                    run {
                        EventBus.getDefault().post(RoomEvent(roomId = room.roomSid, status = RoomEvent.RoomStatus.JOIN_START))
                    }
                }
            }
        }
    }

    /**
     * A full rebind, called for the initial model, both live data sources and editor results.
     * Every view is set in both directions, so repeated calls leave no stale state.
     */
    fun bindRoom(model: RoomModel) {
        val dateString = model.scheduledAt
        DateUtil.formatDate(dateString, DateUtil.createFormat("yyyy\ub144 MM\uc6d4 dd\uc77c HH\uc2dc mm\ubd84 ss\ucd08(a) EE\uc694\uc77c"))
        run {
            binding.tvDate.text = run {
                // A time today shows the "today" label plus the time. Any other day shows
                // month.day and the time.
                if (DateUtil.isToday(dateString)) {
                    "${GlobalApplication.getInstance().getString(R.string.today)} ${DateUtil.formatDate(dateString, DateUtil.createFormat("aa h:mm"))}"
                } else {
                    DateUtil.formatDate(dateString, DateUtil.createFormat("M.d aa h:mm"))
                }
            }
        }

        val scheduleStatus = model.scheduleStatus
        // Ownership picks which of ivMore and ivEdit is visible.
        if (model.isMyScheduledRoom) {
            run {
                binding.ivMore.visibility = View.GONE
            }

            run {
                binding.ivEdit.visibility = View.VISIBLE
            }
        } else {
            run {
                binding.ivMore.visibility = View.VISIBLE
            }

            run {
                binding.ivEdit.visibility = View.GONE
            }
        }

        // This must stay after the ownership branch. Status T or A hides ivMore even for
        // non-owners.
        if (model.scheduleStatus == ProfileModel.Status.T || model.scheduleStatus == ProfileModel.Status.A) {
            run {
                binding.ivMore.visibility = View.GONE
            }
        }

        run {
            binding.ivMore.setOnClickListener(object : BlockClickListener(this@ScheduleDetailDialog) {
                override fun onSingleClick(v: View) {
                    super.onSingleClick(v)
                    run {
                        run {
                            run {
                                ReportDialog.newInstance(model.reportTarget, model.roomSid, R.style.MmoaBottomSheetDialog).show(this@ScheduleDetailDialog)
                            }
                        }
                    }
                }
            })
        }

        run {
            // The listener gets the scheduleStatus captured at bind time. Normal status opens the
            // editor; temporarily noticed status shows a notice instead.
            binding.ivEdit.setOnClickListener(object : StatusClickListener(this@ScheduleDetailDialog, scheduleStatus) {
                override fun onNormalLegacy(v: View, scheduleStatus: ProfileModel.Status) {
                    super.onNormalLegacy(v, scheduleStatus)
                    run {
                        scheduleLauncher.launch(model)
                    }
                }

                override fun onTemporarilyNoticedLegacy(v: View, scheduleStatus: ProfileModel.Status) {
                    super.onTemporarilyNoticedLegacy(v, scheduleStatus)
                    run {
                        showNoticeDialog(scheduleStatus)
                    }
                }
            })
        }

        model.title.let {
            run {
                binding.tvTitle.text = it
            }
        }

        val topicList = model.topicList
        // This block sets up the first topic and its margin, 17 with a topic or 15 without. It
        // evaluates to the second topic, or null, for the chain below.
        run {
            val firstTopic = topicList?.firstOrNull()

            firstTopic?.let {
                run {
                    binding.llTopicLayout.visibility = View.VISIBLE
                }

                run {
                    binding.tvTopicIconFirst.text = firstTopic.categoryEmoji
                }

                run {
                    binding.tvTopicNameFirst.text = firstTopic.categoryName?.text
                }

                run {
                    (binding.llProfileLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            h.f.a.e.a.t(17)
                }
            } ?: run {
                run {
                    binding.llTopicLayout.visibility = View.GONE
                }

                run {
                    (binding.llProfileLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            h.f.a.e.a.t(15)
                }
            }

            // Non-null only when the list has at least two entries.
            topicList?.getOrNull(1)
        }?.let {
            run {
                binding.tvTopicIconSecond.visibility = View.VISIBLE
            }

            run {
                binding.tvTopicNameSecond.visibility = View.VISIBLE
            }

            run {
                binding.tvTopicIconSecond.text = it.categoryEmoji
            }

            run {
                binding.tvTopicNameSecond.text = it.categoryName?.text
            }
        } ?: run {
            run {
                binding.tvTopicIconSecond.visibility = View.GONE
            }

            run {
                binding.tvTopicNameSecond.visibility = View.GONE
            }
        }

        // Only the first speaker is shown. With none, the image, name and profile dialog all
        // receive null.
        val profile = model.members?.speakers?.firstOrNull()

        run {
            ImageLoader.load(requireContext(), profile?.image?.s, binding.ivProfileThumbnail, ProfileImageOptions.SMALL_PROFILE)
        }

        run {
            binding.tvProfileName.text = profile?.displayName
        }

        run {
            binding.llProfileLayout.setOnClickListener(object : BlockClickListener(this@ScheduleDetailDialog) {
                override fun onSingleClick(v: View) {
                    super.onSingleClick(v)
                    run {
                        ProfileDialog.newInstance(profile).show(this@ScheduleDetailDialog)
                    }
                }
            })
        }

        // A null or empty notice hides the view.
        model.noticeDescription
                ?.takeIf { notice ->
                    notice.isNotEmpty()
                }
                ?.let {
                    run {
                        binding.tvNotice.visibility = View.VISIBLE
                    }

                    run {
                        binding.tvNotice.text = it
                    }
                }
                ?: run {
                    run {
                        binding.tvNotice.visibility = View.GONE
                    }
                }

        // All three share actions use the same URL and differ only by action type.
        model.scheduleShareUrl.let {
            run {
                binding.llKakaoTalkLayout.setOnClickListener(UrlActionClickListener(this@ScheduleDetailDialog, it, ShareUrlActionType.ActionType.KAKAO))
            }

            run {
                binding.llLinkCopyLayout.setOnClickListener(UrlActionClickListener(this@ScheduleDetailDialog, it, ShareUrlActionType.ActionType.LINK_COPY))
            }

            run {
                binding.llShareLayout.setOnClickListener(UrlActionClickListener(this@ScheduleDetailDialog, it, ShareUrlActionType.ActionType.ETC))
            }
        }

        run {
            // Runs last so the button reflects the model just bound.
            updateBottomButton(model)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null result skips the immediate bind, and the view stays empty until live data
        // delivers a model.
        val room = ObjectStore.get(arguments?.getString("room_key")) as RoomModel?
        val roomId = arguments?.getString("room_id")

        // Requests a fresh copy by id whenever one was given, even if a stored model is also
        // bound.
        roomId?.also { (baseViewModel as ScheduleDetailViewModel).getUpdatedScheduleRoom(it) }

        room?.let { bindRoom(it) }

        with(baseViewModel as ScheduleDetailViewModel) {
            roomLiveData.observe(viewLifecycleOwner) { roomModel ->
                if (roomModel != null) {
                    bindRoom(roomModel)
                }
            }
            updatedRoomLiveData.observe(viewLifecycleOwner) { roomModel ->
                if (roomModel != null) {
                    bindRoom(roomModel)
                }
            }
        }

        // Any emission closes the sheet, whatever its value.
        viewModel.updatedScheduleLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens fully expanded.
            state = BottomSheetBehavior.STATE_EXPANDED
            w = true
        }
    }

    override fun getTrackingPage(): ScreenPage {
        // is_me comes from readArguments and selects the tracking page.
        return if (isMe) ScreenPage.SCHEDULE_MY_DETAIL else ScreenPage.SCHEDULE_DETAIL
    }

    override fun readArguments() {
        isMe = arguments?.getBoolean("is_me") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun createViewModel(): BaseViewModel {
        return viewModels<ScheduleDetailViewModel>().value
    }

    companion object {
        /**
         * The room is kept in ObjectStore behind a key rather than put in the bundle. is_me is
         * false when room is null.
         */
        fun newInstance(room: RoomModel?, roomId: String?): ScheduleDetailDialog {
            val dialog = ScheduleDetailDialog()
            val arguments = Bundle()
            arguments.putString("room_id", roomId)
            arguments.putString("room_key", ObjectStore.store(SoftReference(room)))
            arguments.putBoolean("is_me", room?.isMyScheduledRoom ?: false)
            dialog.arguments = arguments
            return dialog
        }
    }
}
