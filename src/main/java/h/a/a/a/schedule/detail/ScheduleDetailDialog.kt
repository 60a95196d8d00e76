/*
 * Shows a scheduled room's details in a bottom sheet, where the viewer can start, follow, join,
 * edit, report or share it. newInstance stores the room in RoomKeyCache and passes only the
 * returned key, the room id and an is_me flag as arguments. onViewCreated reads these back, binds
 * the cached room straight away and asks the view model for a fresh copy by id. bindRoom fills the
 * views from a RoomModel and finishes with updateBottomButton, which picks the button's label and
 * action from the room's status, owner and scheduled time. Results from the edit screen return
 * through scheduleLauncher and either rebind the sheet or close it.
 */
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
import app.mvvm.ViewModelFragment
import app.ui.binding.BottomSheetScheduleDeatilBinding
import app.event.RoomEvent
import app.event.ScheduleEvent
import app.crypto.ViewUtils
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import unnamed.RoomModelObserver
import unnamed.UrlActionClickListener
import app.tracking.ScreenPage
import app.schedule.list.BaseScheduleViewModel
import app.schedule.list.ScheduleRepository
import app.schedule.list.ScheduleViewModelFactory
import app.sticker.download.createFormat
import app.sticker.download.formatDate
import app.sticker.download.isToday
import app.sticker.download.RoomKeyCache
import de.greenrobot.event.EventBus
import java.lang.ref.SoftReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The view model type set here is built by createViewModel; it fetches the room by id and starts
 * the owner's room.
 */
class ScheduleDetailDialog : ViewModelFragment<ScheduleDetailViewModel, ScheduleDetailRepository>() {

    /**
     * Set in onPreTrack from the is_me argument; its only use is choosing the page that getPageLog
     * reports.
     */
    var isMe = false
    /**
     * Inflated on first access; onCreateView returns its root, so the views exist before
     * onViewCreated and bindRoom use them.
     */
    val binding by lazy { BottomSheetScheduleDeatilBinding.inflate(layoutInflater) }
    /**
     * A second view model scoped to this fragment; its only use is toggling notifications for
     * rooms the viewer does not own.
     */
    val scheduleViewModel by lazy { ViewModelProvider(this, ScheduleViewModelFactory(ScheduleRepository())).get(BaseScheduleViewModel::class.java) }

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts; it
     * opens the create screen for a room and returns the result Intent.
     */
    val scheduleLauncher = registerForActivityResult(object : ActivityResultContract<RoomModel, Intent?>() {
        override fun createIntent(context: Context, input: RoomModel): Intent {
            return ScheduleCreateActivity.createIntent(requireContext(), input)
        }

        // Any result other than RESULT_OK, including a cancel, becomes null, so the callback finds
        // no type and does nothing.
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return when (resultCode) {
                Activity.RESULT_OK -> intent
                else -> null
            }
        }
    }, ActivityResultCallback<Intent?> { result ->
        val type = result?.getSerializableExtra("type")
        // An UPDATE result carries the edited room under "room" and rebinds the sheet with it; a
        // DELETE result closes the sheet; any other type is ignored.
        if (type == ScheduleEvent.ScheduleEventType.UPDATE) {
            val roomModel = result?.getParcelableExtra<RoomModel>("room")
            roomModel?.let {
                bindRoom(it)
            }
        } else if (type == ScheduleEvent.ScheduleEventType.DELETE) {
            dismiss()
        }
    })

    /**
     * A trailing Z marks a UTC time written with a literal Z, so the parser's zone is forced to
     * UTC; any other value is parsed with the zone offset taken from the string.
     */
    fun updateBottomButton(room: RoomModel) {
        val scheduledAt = room.scheduledAt
        // Stays null when the room has no scheduled time or the time fails to parse; the
        // visibility check below treats null as not startable.
        var isStartable: Boolean? = null
        if (scheduledAt != null) {
            val format: SimpleDateFormat
            if (scheduledAt.endsWith("Z")) {
                format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
            } else {
                format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
            }
            val date: Date? = try {
                format.parse(scheduledAt)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            if (date != null) {
                // The difference is in seconds: a start 20 minutes away gives 1200, which is at
                // most 1800, so the room is startable; 40 minutes away gives 2400 and false; a
                // time already past gives a negative value and also counts as startable.
                val currentTimeMillis = System.currentTimeMillis()
                // the owner can start the room from 30 minutes before the scheduled time
                isStartable = (date.time - currentTimeMillis) / 1000 <= 1800
            }
        }
        run {
            // Only the viewer's own room that cannot be started yet hides the button; every other
            // case shows it.
            binding.tvBottomBtn.visibility =
                    if (room.isMyScheduledRoom && isStartable != true) View.GONE else View.VISIBLE
        }
        // A scheduled room gets a start button for its owner and a notification toggle for
        // everyone else; any other status turns the button into a join button.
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
                run {
                    // The selected state mirrors whether the viewer already receives the
                    // notification, and the follow selector icon and the label follow the same
                    // flag.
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
                // The listener keeps this room instance, so the toggle below changes it and later
                // clicks read the new isNotified value.
                binding.tvBottomBtn.setOnClickListener {
                    when (room.scheduleStatus) {
                        // When scheduleStatus is T, for owner and non-owner alike, a click only
                        // shows an alert with the not-start message and an OK button that does
                        // nothing.
                        ProfileModel.Status.T -> {
                            run {
                                val context = requireContext()
                                val message = context.getString(R.string.schedule_not_start_message)
                                val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
                                // Not cancelable, so back presses and outside touches do not close
                                // the alert; only OK does.
                                builder.setCancelable(false)
                                val title: CharSequence? = null
                                if (!TextUtils.isEmpty(title)) {
                                    builder.setTitle(title)
                                }
                                builder.setMessage(message)
                                builder.setPositiveButton(android.R.string.ok) { _, _ -> EmptyRunnable.run() }
                                // A failure to show the alert is printed and logged instead of
                                // propagating out of the click.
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
                                // A room without an id ignores the click; otherwise a loading
                                // indicator is shown before the view model is asked to start the
                                // room.
                                room.roomSid?.let { sid ->
                                    showLoading()
                                    viewModel.startScheduledRoom(sid)
                                }
                            } else {
                                run {
                                    // The callback receives the new state, writes it to the room,
                                    // updates the button's selection and label, and posts an
                                    // UPDATE ScheduleEvent on the default EventBus with the
                                    // changed room.
                                    scheduleViewModel.toggleNotify(room) { notifyState ->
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
            // Rooms in any status other than SCHEDULED get a plain join button with no icon and no
            // selected state.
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
                // The sheet is dismissed first, then a JOIN_START RoomEvent with the room id is
                // posted on the default EventBus; the sheet does not open the room itself.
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
     * Can run more than once, from onViewCreated and from scheduleLauncher results, so each view
     * it touches is set in both branches of every check and a rebind leaves no values from the
     * earlier room.
     */
    fun bindRoom(model: RoomModel) {
        val dateString = model.scheduledAt
        dateString.formatDate(createFormat("yyyy\ub144 MM\uc6d4 dd\uc77c HH\uc2dc mm\ubd84 ss\ucd08(a) EE\uc694\uc77c"))
        run {
            binding.tvDate.text = run {
                // Today's rooms show the today string followed by the time from "aa h:mm"; other
                // days use "M.d aa h:mm", which adds month and day without zero padding.
                if (dateString.isToday()) {
                    "${GlobalApplication.getInstance().getString(R.string.today)} ${dateString.formatDate(createFormat("aa h:mm"))}"
                } else {
                    dateString.formatDate(createFormat("M.d aa h:mm"))
                }
            }
        }

        val scheduleStatus = model.scheduleStatus
        // Owners get the edit icon and no more menu; other viewers get the more menu and no edit
        // icon.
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

        // For schedule status T or A the more menu is hidden, overriding the owner check above for
        // every viewer.
        if (model.scheduleStatus == ProfileModel.Status.T || model.scheduleStatus == ProfileModel.Status.A) {
            run {
                binding.ivMore.visibility = View.GONE
            }
        }

        run {
            // Both listeners are attached whatever the visibility; a GONE view receives no clicks.
            binding.ivMore.setOnClickListener(ReportClickListener(this@ScheduleDetailDialog, model))
        }

        run {
            binding.ivEdit.setOnClickListener(StatusClickListener(this@ScheduleDetailDialog, scheduleStatus, model))
        }

        model.title.let {
            run {
                binding.tvTitle.text = it
            }
        }

        val topicList = model.topicList
        run {
            // The block's value is the second topic or null, which chooses the branch below: one
            // topic shows the first row and hides the second pair, while a null or empty list
            // hides the whole topic layout.
            val firstTopic = topicList?.firstOrNull()

            firstTopic?.let {
                run {
                    binding.llTopicLayout.visibility = View.VISIBLE
                }

                run {
                    binding.tvTopicIconFirst.text = firstTopic.categoryEmoji
                }

                run {
                    binding.tvTopicNameFirst.text = firstTopic.categoryName?.getText()
                }

                // The profile row sits 17dp below when topics are shown and 15dp otherwise; if the
                // layout params are not margin params, the safe cast skips the change.
                run {
                    (binding.llProfileLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            ViewUtils.dpToPx(17)
                }
            } ?: run {
                run {
                    binding.llTopicLayout.visibility = View.GONE
                }

                run {
                    (binding.llProfileLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            ViewUtils.dpToPx(15)
                }
            }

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
                binding.tvTopicNameSecond.text = it.categoryName?.getText()
            }
        } ?: run {
            run {
                binding.tvTopicIconSecond.visibility = View.GONE
            }

            run {
                binding.tvTopicNameSecond.visibility = View.GONE
            }
        }

        // Only the first speaker is shown; with no members or no speakers the profile is null, the
        // name is cleared and the click listener receives null.
        val profile = model.members?.speakers?.firstOrNull()

        run {
            ImageLoader.loadImage(requireContext(), profile?.image?.s, binding.ivProfileThumbnail, ProfileImageOptions.smallProfileOptions)
        }

        run {
            binding.tvProfileName.text = profile?.displayName
        }

        run {
            binding.llProfileLayout.setOnClickListener(ProfileClickListener(this@ScheduleDetailDialog, profile))
        }

        // A null or empty notice hides the notice view; otherwise it is shown with the text.
        model.getNoticeDescription()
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

        // The same share URL goes to three click targets, and the number passed to
        // UrlActionClickListener tells the listener which action to run.
        model.getScheduleShareUrl().let {
            run {
                binding.llKakaoTalkLayout.setOnClickListener(UrlActionClickListener(2, this@ScheduleDetailDialog, it))
            }

            run {
                binding.llLinkCopyLayout.setOnClickListener(UrlActionClickListener(1, this@ScheduleDetailDialog, it))
            }

            run {
                binding.llShareLayout.setOnClickListener(UrlActionClickListener(0, this@ScheduleDetailDialog, it))
            }
        }

        run {
            // Runs last, so the bottom button reflects the room that was just bound.
            updateBottomButton(model)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cached room lets the sheet show content at once while the fetch by id refreshes it;
        // if the cache gives null, the immediate bind is skipped.
        val room = RoomKeyCache.get(arguments?.getString("room_key")) as RoomModel?
        val roomId = arguments?.getString("room_id")

        // The request is sent before the observers attach; LiveData passes its latest value to an
        // observer when it attaches, so an early response is still delivered.
        roomId?.also { viewModel.getUpdatedScheduleRoom(it) }

        room?.let { bindRoom(it) }

        // The fetched room is bound; the room returned by a start closes the sheet and joins it.
        viewModel.roomLiveData.observe(viewLifecycleOwner, RoomModelObserver(0, this))
        viewModel.updatedRoomLiveData.observe(viewLifecycleOwner, RoomModelObserver(1, this))

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun getPageLog(): ScreenPage {
        // If onPreTrack has not run, isMe is still false and SCHEDULE_DETAIL is reported.
        return if (isMe) ScreenPage.SCHEDULE_MY_DETAIL else ScreenPage.SCHEDULE_DETAIL
    }

    override fun onPreTrack() {
        // Missing arguments give false.
        isMe = arguments?.getBoolean("is_me") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun createViewModel(): ScheduleDetailViewModel {
        // The viewModels delegate keeps the instance scoped to this fragment, so it lasts across
        // configuration changes.
        return viewModels<ScheduleDetailViewModel>().value
    }

    companion object {
        /**
         * Only a cache key for the room goes into the Bundle, held through a SoftReference, so the
         * room can be collected under memory pressure and the sheet then depends on roomId; a null
         * room gives is_me false.
         */
        fun newInstance(room: RoomModel?, roomId: String?): ScheduleDetailDialog {
            val dialog = ScheduleDetailDialog()
            val arguments = Bundle()
            arguments.putString("room_id", roomId)
            arguments.putString("room_key", RoomKeyCache.put(SoftReference(room)))
            arguments.putBoolean("is_me", room?.isMyScheduledRoom ?: false)
            dialog.arguments = arguments
            return dialog
        }
    }
}
