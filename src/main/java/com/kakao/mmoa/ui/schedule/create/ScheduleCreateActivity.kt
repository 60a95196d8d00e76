/*
 * Builds the screen for creating or editing a scheduled room. The Intent from createIntent carries
 * an optional RoomModel, and onCreate fills the title, description, topics, moderator and date and
 * time views from it or from defaults. The title and description editors cap their length and
 * update their counters as the text changes, and a non-blank title enables the save button. The
 * chosen date and time are merged into the calendar field by setScheduleDate and setScheduleTime.
 * Topics live in the topics list, which is replaced by the result of the picker behind
 * topicLauncher and redrawn by showTopics, while clicks and view-model results go to listener and
 * observer classes that receive this activity.
 */
package com.kakao.mmoa.ui.schedule.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelLazy
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.mvvm.BaseActivity
import app.preferences.AccountPreference
import app.schedule.create.ui.ActivityFactoryGetter
import app.schedule.create.ui.AddTopicClickListener
import app.schedule.create.ui.DateClickListener
import app.schedule.create.ui.DeleteClickListener
import app.schedule.create.ui.ScheduleCreateBase
import app.schedule.create.ui.ScheduleCreateViewModel
import app.schedule.create.ui.ScheduleSubmitClickListener
import app.schedule.create.ui.TimeClickListener
import app.schedule.create.ui.TitleSaveClickListener
import app.schedule.create.ui.TopicObserver
import app.schedule.create.ui.ViewModelStoreGetter
import app.sticker.download.NewlineFilter
import app.tracking.ScreenPage
import app.ui.binding.ScheduleCreateBinding
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.data.model.TopicModel
import com.squareup.phrase.Phrase
import kotlin.jvm.internal.Ref
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import unnamed.ScheduleCreateResultHandler

class ScheduleCreateActivity : BaseActivity<ScheduleCreateViewModel, ScheduleCreateBase>() {

    companion object {
        /**
         * Each limit feeds both the LengthFilter and the counter's total, so a 5-character title
         * shows num 5 against total 50.
         */
        private const val MAX_TITLE_LENGTH = 50
        private const val MAX_DESCRIPTION_LENGTH = 200

        /**
         * Passing null starts a new schedule: is_edit becomes false, and onCreate finds no room,
         * so no title, topics or scheduled time are prefilled.
         */
        fun createIntent(context: Context, room: RoomModel?) =
            Intent(context, ScheduleCreateActivity::class.java).apply {
                putExtra("room", room)
                putExtra("is_edit", room != null)
            }
    }

    /**
     * Built on first access, and every later read reuses the same inflated views; onCreate's
     * setContentView is the first access.
     */
    val binding: ScheduleCreateBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_schedule_create, null, false)

        // Finds a view the layout must contain, failing with the missing view's resource name
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The arguments are positional, so their order must follow the ScheduleCreateBinding
        // constructor; any absent id stops creation with the exception from findRequired.
        ScheduleCreateBinding(
            view as RelativeLayout,
            findRequired(R.id.desc_input_line),
            findRequired(R.id.et_desc_input),
            findRequired(R.id.et_title_input),
            findRequired(R.id.iv_action_bar_back),
            findRequired(R.id.iv_moderator_thumbnail_image),
            findRequired(R.id.iv_topic_add_icon),
            findRequired(R.id.iv_topic_first_delete),
            findRequired(R.id.iv_topic_second_delete),
            findRequired(R.id.ll_moderator_layout),
            findRequired(R.id.ll_topic_add_layout),
            findRequired(R.id.ll_topic_first_layout),
            findRequired(R.id.ll_topic_layout),
            findRequired(R.id.ll_topic_second_layout),
            findRequired(R.id.moderator_line),
            findRequired(R.id.ns_desc_input_scroll),
            findRequired(R.id.rl_action_bar),
            findRequired(R.id.title_line),
            findRequired(R.id.topic_line),
            findRequired(R.id.tv_action_bar_save_btn),
            findRequired(R.id.tv_action_bar_title),
            findRequired(R.id.tv_date),
            findRequired(R.id.tv_date_input),
            findRequired(R.id.tv_date_input_layout),
            findRequired(R.id.tv_date_title_layout),
            findRequired(R.id.tv_delete),
            findRequired(R.id.tv_desc_count),
            findRequired(R.id.tv_moderator_display_name),
            findRequired(R.id.tv_moderator_title),
            findRequired(R.id.tv_schedule_desc),
            findRequired(R.id.tv_time),
            findRequired(R.id.tv_time_input),
            findRequired(R.id.tv_title),
            findRequired(R.id.tv_title_count),
            findRequired(R.id.tv_topic_first_emoji),
            findRequired(R.id.tv_topic_first_name),
            findRequired(R.id.tv_topic_second_emoji),
            findRequired(R.id.tv_topic_second_name),
            findRequired(R.id.tv_topic_title)
        )
    }

    /**
     * Holds the chosen schedule. setScheduleDate writes only the year, month and day, and
     * setScheduleTime writes only the hour, minute and second, so each call leaves the other's
     * fields and the milliseconds from creation untouched.
     */
    val calendar: Calendar by lazy { Calendar.getInstance() }

    override fun createViewModel(): ScheduleCreateViewModel {
        val factoryProducer = ActivityFactoryGetter(this)
        // Reading value creates or fetches the view model at once, using the store and factory
        // supplied through the two getters.
        return ViewModelLazy(
            ScheduleCreateViewModel::class,
            ViewModelStoreGetter(this),
            factoryProducer
        ).value
    }

    /**
     * Depends on isEdit, which stays false until onPageResume reads the is_edit extra, so a page
     * log taken before that reports the add page.
     */
    override fun getPageLog(): ScreenPage = if (isEdit) ScreenPage.SCHEDULE_EDIT else ScreenPage.SCHEDULE_ADD
    var isEdit = false

    override fun onPageResume() {
        // is_edit is true whenever createIntent got a non-null room, even if that room has no
        // roomSid.
        isEdit = intent?.getBooleanExtra("is_edit", false) == true
    }

    /**
     * Fills the num and total keys of the count template; a null title counts as 0, so an empty
     * field shows 0 against 50.
     */
    fun updateTitleCount(title: String?) {
        val countFormat = Phrase.from(resources.getText(R.string.create_room_subject_count))
        countFormat.put("num", title?.length ?: 0)
        countFormat.put("total", MAX_TITLE_LENGTH)
        binding.tvTitleCount.text = countFormat.format().toString()
    }

    fun setupTitle(title: String?) {
        updateTitleCount(title)
        with(binding.etTitleInput) {
            // Enter hides the keyboard and is consumed, so the key never reaches the editor; other
            // keys return false and behave normally.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard(binding.etTitleInput)
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            filters = arrayOf(NewlineFilter(), InputFilter.LengthFilter(MAX_TITLE_LENGTH))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if ((s?.length ?: 0) <= MAX_TITLE_LENGTH) {
                        // Tracks whether the trimmed text has anything in it, so a title of only
                        // spaces keeps the save button disabled.
                        binding.tvActionBarSaveBtn.isEnabled =
                            binding.etTitleInput.text?.trim()?.isNotEmpty() == true
                        updateTitleCount(s?.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // setText runs after the watcher is attached, so it refreshes both the counter and the
            // save button; a null title leaves the field and the button as they were.
            if (title != null) {
                setText(title)
            }
        }
    }

    /**
     * Uses the same template as the title counter, with 200 as the total.
     */
    fun updateDescriptionCount(desc: String?) {
        val countFormat = Phrase.from(resources.getText(R.string.create_room_subject_count))
        countFormat.put("num", desc?.length ?: 0)
        countFormat.put("total", MAX_DESCRIPTION_LENGTH)
        binding.tvDescCount.text = countFormat.format().toString()
    }

    fun setupDescription(desc: String?) {
        updateDescriptionCount(desc)
        with(binding.etDescInput) {
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard(binding.etDescInput)
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            filters = arrayOf(NewlineFilter(), InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Unlike the title watcher, this one leaves the save button alone, so the
                    // description never affects it.
                    if ((s?.length ?: 0) <= MAX_DESCRIPTION_LENGTH) {
                        updateDescriptionCount(s?.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            if (desc != null) {
                setText(desc)
            }
        }
    }

    fun setScheduleDate(date: Calendar) {
        calendar.set(Calendar.YEAR, date.get(Calendar.YEAR))
        calendar.set(Calendar.MONTH, date.get(Calendar.MONTH))
        calendar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH))

        // The check uses the passed date; any day other than today shows a two-digit month and day
        // plus the short weekday name in the default locale.
        val dateText = if (DateUtils.isToday(date.time.time)) {
            getString(R.string.today)
        } else {
            DateFormat.format("MM.dd E", date).toString()
        }
        binding.tvDateInput.text = dateText
    }

    fun setScheduleTime(time: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, time.get(Calendar.SECOND))

        // The aa hh:mm pattern puts the AM/PM marker before a 12-hour clock, so 15:05 shows as PM
        // 03:05, with the marker text following the locale.
        binding.tvTimeInput.text = DateFormat.format("aa hh:mm", time)
    }

    var topics: ArrayList<TopicModel> = arrayListOf()

    /**
     * Registered in a field initializer, so the contract is in place during construction, before
     * the activity starts, as registerForActivityResult requires.
     */
    val topicLauncher =
        registerForActivityResult(object : ActivityResultContract<ArrayList<TopicModel>, ArrayList<TopicModel>>() {
            // The current topics go to the picker under topic_list, and the picker returns its
            // list under the same key.
            override fun createIntent(context: Context, input: ArrayList<TopicModel>?): Intent {
                return Intent(this@ScheduleCreateActivity, ScheduleCreateTopicActivity::class.java).apply {
                    putParcelableArrayListExtra("topic_list", input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<TopicModel>? {
                // Any result code other than RESULT_OK yields null, and the callback ignores null,
                // so cancelling the picker keeps topics and the views unchanged.
                return if (resultCode == Activity.RESULT_OK) {
                    intent?.getParcelableArrayListExtra("topic_list")
                } else null
            }
        }) { topicList ->
            topicList?.let {
                // The returned list replaces topics entirely instead of merging with it, and is
                // redrawn at once.
                topics = topicList
                showTopics(topicList)
            }
        }

    /**
     * Draws only indexes 0 and 1; later entries stay in the list but are not shown. One topic
     * shows the first row and the add row, and two topics hide the add row.
     */
    fun showTopics(topicList: ArrayList<TopicModel>) {
        val firstTopic = topicList.getOrNull(0)
        if (firstTopic != null) {
            binding.llTopicFirstLayout.visibility = View.VISIBLE
            binding.tvTopicFirstEmoji.text = firstTopic.categoryEmoji
            binding.tvTopicFirstName.text = firstTopic.categoryName?.getText()
        } else {
            binding.llTopicFirstLayout.visibility = View.GONE
        }
        // The delete listeners are rebound on every call with the index and the current topic,
        // which is null when that row is hidden.
        binding.ivTopicFirstDelete.setOnClickListener(TopicClickListener(0, this, firstTopic))

        val secondTopic = topicList.getOrNull(1)
        if (secondTopic != null) {
            binding.llTopicSecondLayout.visibility = View.VISIBLE
            binding.tvTopicSecondEmoji.text = secondTopic.categoryEmoji
            binding.tvTopicSecondName.text = secondTopic.categoryName?.getText()
        } else {
            binding.llTopicSecondLayout.visibility = View.GONE
        }
        binding.llTopicAddLayout.visibility = if (topicList.size < 2) View.VISIBLE else View.GONE
        binding.ivTopicSecondDelete.setOnClickListener(TopicClickListener(1, this, secondTopic))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every binding use below, because this first access inflates the layout.
        setContentView(binding.root)

        val roomModel = intent?.getParcelableExtra<RoomModel>("room")
        val sid = roomModel?.roomSid
        val status = roomModel?.scheduleStatus

        if (sid != null) {
            binding.tvActionBarTitle.setText(R.string.schedule_modify_title)
        }
        binding.ivActionBarBack.setOnClickListener(TitleSaveClickListener(this))
        binding.tvActionBarSaveBtn.apply {
            // This early state uses untrimmed text; setupTitle below sets the text, and its
            // watcher then recomputes the state with trimming.
            isEnabled = binding.etTitleInput.text?.isNotEmpty() == true
            setOnClickListener(ScheduleSubmitClickListener(this@ScheduleCreateActivity, status, sid))
        }

        // When the status equals ProfileModel.Status.A, the title and description start empty
        // instead of taking the room's stored values.
        if (status == ProfileModel.Status.A) {
            setupTitle("")
        } else {
            setupTitle(roomModel?.title)
        }
        // Topics are added before showTopics so that an edited room opens with its stored topics
        // shown.
        roomModel?.topicList?.let {
            topics.addAll(it)
        }
        binding.llTopicAddLayout.setOnClickListener(AddTopicClickListener(this))
        showTopics(topics)

        if (status == ProfileModel.Status.A) {
            setupDescription("")
        } else {
            setupDescription(roomModel?.notice?._description)
        }

        // The moderator row shows the saved account profile; if the profile is null, the name is
        // null and the image source is null.
        val account = AccountPreference.instance.getProfile()
        ImageLoader.loadImage(
            this,
            account?.image?.s,
            binding.ivModeratorThumbnailImage,
            ProfileImageOptions.smallProfileOptions
        )
        binding.tvModeratorDisplayName.text = account?.displayName

        val scheduledTime = roomModel?.scheduledAt?.let { scheduledAt ->
            try {
                // A value ending in a literal Z is parsed as UTC. Any other value must end in an
                // offset such as +09:00, which ZZZZZ reads.
                val formatter = if (scheduledAt.endsWith("Z")) {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                }
                formatter.parse(scheduledAt)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }?.let { date -> Calendar.getInstance().also { it.time = date } }
        }
        // Holder shared with the date and time click listeners
        val scheduledCalendar = Ref.ObjectRef<Calendar?>()
        scheduledCalendar.element = scheduledTime

        // With no stored schedule, the date and time default to the next whole hour.
        // For example, 14:37 becomes 15:00. Only the hour, minute and second are copied into
        // calendar, so the day set just before stays as it is.
        val defaultCalendar = Calendar.getInstance().apply {
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
        }
        // Date and time come from the same source calendar. At 23:37 the default rolls to 00:00 on
        // the next day, and setScheduleDate copies that next day.
        setScheduleDate(scheduledCalendar.element ?: defaultCalendar)
        setScheduleTime(scheduledCalendar.element ?: defaultCalendar)

        binding.tvDateInput.setOnClickListener(DateClickListener(this, scheduledCalendar))
        binding.tvTimeInput.setOnClickListener(TimeClickListener(this, scheduledCalendar))

        // The delete action appears only for rooms that already have a roomSid; for new rooms the
        // listener gets a null sid.
        val isExistSchedule = (roomModel?.roomSid != null)
        binding.tvDelete.visibility = if (isExistSchedule) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvDelete.setOnClickListener(DeleteClickListener(this, sid))

        // These observers are tied to this activity's lifecycle, so they receive values only while
        // it is at least started, and they are removed when it is destroyed.
        viewModel.postedRoom.observe(this@ScheduleCreateActivity, ScheduleCreateResultHandler(0, this))
        viewModel.updatedRoom.observe(this@ScheduleCreateActivity, ScheduleCreateResultHandler(1, this))
        viewModel.message.observe(this@ScheduleCreateActivity, TopicObserver(this))
    }
}
