/*
 * Runs a create-room screen where the user types a subject, picks topics on a separate topic
 * screen, and submits both to the view model. onCreate inflates and binds the views, reads the
 * room visibility from the intent, and wires every listener. Each subject edit refreshes the
 * length counter and enables the create button. Topic results replace `roomDraft`, and
 * `updateTopicViews` redraws the two topic slots and the add controls from it. The create tap
 * submits the subject, `visibility` and the draft's topic categories only while `roomDraft` is
 * non-null. When `roomLiveData` emits a room, a `RoomEvent` is posted and the screen finishes.
 */
package com.kakao.mmoa.ui.createroom

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.createroom.sheet.CreateRoomRepository
import app.createroom.sheet.CreateRoomViewModel
import app.event.RoomEvent
import app.mvvm.BaseActivity
import app.room.create.model.CreateRoomModel
import app.sticker.download.NewlineFilter
import app.tracking.ScreenPage
import app.tracking.TorosTracker
import app.ui.binding.CreateRoomBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.ui.createroom.topic.CreateRoomTopicActivity
import com.squareup.phrase.Phrase
import de.greenrobot.event.EventBus
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.widget.CustomTextView

/**
 * The two public fields below are the state shared between listeners. `roomDraft` stays null until
 * the topic screen returns a draft, and `visibility` is non-null once onCreate has called
 * `showVisibilityTitle`.
 */
class CreateRoomActivity : BaseActivity<CreateRoomViewModel, CreateRoomRepository>() {
    // 생성 중 RoomDraft
    var roomDraft: CreateRoomModel? = null

    // 생성 중 Visibility
    var visibility: RoomModel.Visibility? = null

    // Inflates the layout and binds its views; fails with the id of the first missing view.
    @Suppress("ktlint:standard:property-naming")
    private val binding =
        lazy {
            // The view is inflated with no parent and is not attached here; `setContentView` in
            // onCreate attaches it as the activity content.
            val view = layoutInflater.inflate(R.layout.activity_create_room, null, false)
            // `id` is reassigned before each lookup, so if any lookup returns null it still holds
            // the id that failed. The code after the nested checks turns that id into the error
            // message.
            var id = R.id.btn_create
            val btnCreate: TextView? = view.findViewById(id)
            if (btnCreate != null) {
                id = R.id.cl_topic_icon_first_layout
                val clTopicIconFirstLayout: ConstraintLayout? = view.findViewById(id)
                if (clTopicIconFirstLayout != null) {
                    id = R.id.cl_topic_icon_second_layout
                    val clTopicIconSecondLayout: ConstraintLayout? = view.findViewById(id)
                    if (clTopicIconSecondLayout != null) {
                        id = R.id.et_subject_input
                        val etSubjectInput: EditText? = view.findViewById(id)
                        if (etSubjectInput != null) {
                            id = R.id.iv_add_topic_icon
                            val ivAddTopicIcon: ImageView? = view.findViewById(id)
                            if (ivAddTopicIcon != null) {
                                id = R.id.iv_close_btn
                                val ivCloseBtn: ImageView? = view.findViewById(id)
                                if (ivCloseBtn != null) {
                                    id = R.id.iv_topic_icon_first_delete
                                    val ivTopicIconFirstDelete: ImageView? = view.findViewById(id)
                                    if (ivTopicIconFirstDelete != null) {
                                        id = R.id.iv_topic_icon_second_delete
                                        val ivTopicIconSecondDelete: ImageView? = view.findViewById(id)
                                        if (ivTopicIconSecondDelete != null) {
                                            id = R.id.tv_action_bar_sub_title
                                            val tvActionBarSubTitle: TextView? = view.findViewById(id)
                                            if (tvActionBarSubTitle != null) {
                                                id = R.id.tv_action_bar_title
                                                val tvActionBarTitle: TextView? = view.findViewById(id)
                                                if (tvActionBarTitle != null) {
                                                    id = R.id.tv_add_topic_layout
                                                    val tvAddTopicLayout: LinearLayout? = view.findViewById(id)
                                                    if (tvAddTopicLayout != null) {
                                                        id = R.id.tv_add_topic_text
                                                        val tvAddTopicText: TextView? = view.findViewById(id)
                                                        if (tvAddTopicText != null) {
                                                            id = R.id.tv_room_info_title
                                                            val tvRoomInfoTitle: TextView? = view.findViewById(id)
                                                            if (tvRoomInfoTitle != null) {
                                                                id = R.id.tv_title_count
                                                                val tvTitleCount: TextView? = view.findViewById(id)
                                                                if (tvTitleCount != null) {
                                                                    id = R.id.tv_topic_icon_first
                                                                    val tvTopicIconFirst: CustomTextView? =
                                                                        view.findViewById(id)
                                                                    if (tvTopicIconFirst != null) {
                                                                        id = R.id.tv_topic_icon_second
                                                                        val tvTopicIconSecond: CustomTextView? =
                                                                            view.findViewById(id)
                                                                        if (tvTopicIconSecond != null) {
                                                                            // The root is cast to ConstraintLayout, so a layout
                                                                            // whose root is another type fails here with a
                                                                            // ClassCastException.
                                                                            return@lazy CreateRoomBinding(
                                                                                view as ConstraintLayout,
                                                                                btnCreate,
                                                                                clTopicIconFirstLayout,
                                                                                clTopicIconSecondLayout,
                                                                                etSubjectInput,
                                                                                ivAddTopicIcon,
                                                                                ivCloseBtn,
                                                                                ivTopicIconFirstDelete,
                                                                                ivTopicIconSecondDelete,
                                                                                tvActionBarSubTitle,
                                                                                tvActionBarTitle,
                                                                                tvAddTopicLayout,
                                                                                tvAddTopicText,
                                                                                tvRoomInfoTitle,
                                                                                tvTitleCount,
                                                                                tvTopicIconFirst,
                                                                                tvTopicIconSecond,
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when some `findViewById` returned null, because every
            // successful path returns from the lazy block above.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    /**
     * The screen page this activity reports for tracking.
     */
    override fun getPageLog(): ScreenPage = ScreenPage.ROOM_CREATE
    /**
     * This single limit feeds both the LengthFilter on the subject field and the "total" shown in
     * the counter. For example, a subject of 12 characters shows 12 of 50.
     */
    private val maxSubjectLength = 50

    override fun createViewModel(): CreateRoomViewModel {
        // `viewModels()` yields a lazy delegate, and `.value` resolves the instance scoped to this
        // activity.
        return viewModels<CreateRoomViewModel>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of `binding.value` runs the inflation. Every later `binding.value`
        // returns the same binding object.
        setContentView(binding.value.root)

        // The extra may be absent, which gives null. The next line then falls back to PUBLIC, and
        // `showVisibilityTitle` stores that fallback back into `visibility`.
        visibility = intent?.getParcelableExtra("room_type")
        showVisibilityTitle(visibility ?: RoomModel.Visibility.PUBLIC)

        binding.value.tvActionBarSubTitle.setOnClickListener {
            showRoomInfo()
        }

        binding.value.ivCloseBtn.setOnClickListener {
            finish()
        }

        binding.value.etSubjectInput.requestFocus()
        showSoftInput(binding.value.etSubjectInput)

        // LengthFilter truncates typed or pasted text at 50 characters, so the counter can never
        // exceed the total.
        binding.value.etSubjectInput.filters =
            arrayOf(
                NewlineFilter(),
                InputFilter.LengthFilter(maxSubjectLength),
            )
        // Enter is routed to the create button's listener once, on key up. Both Enter events are
        // consumed; other keys return false and reach the EditText.
        binding.value.etSubjectInput.setOnKeyListener { _, _, event ->
            if (event?.keyCode != KeyEvent.KEYCODE_ENTER) {
                false
            } else if (event?.action == KeyEvent.ACTION_UP) {
                // `callOnClick` invokes the listener directly and does not consult `isEnabled`,
                // unlike a touch tap.
                binding.value.btnCreate.callOnClick()
                true
            } else {
                true
            }
        }

        binding.value.etSubjectInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // `s` is the whole current text, not just the changed range, so the counter
                    // and the button state always reflect the full subject.
                    updateSubjectCount(s?.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )
        // `roomDraft` is still null at this point, so the counter starts at 0 of 50 and the button
        // starts disabled.
        updateSubjectCount(roomDraft?.title)
        binding.value.btnCreate.isEnabled = false
        binding.value.btnCreate.becomeAccessible()
        binding.value.btnCreate.setOnClickListener {
            // Creation goes ahead only when a draft exists, which happens only after
            // `topicLauncher` has received a draft from the topic screen.
            this@CreateRoomActivity.roomDraft?.let {
                // The subject comes from the live EditText, not from `draft.title`. A null
                // `visibility` is sent as PUBLIC, and topics whose category is null are dropped
                // from the array.
                viewModel.createRoom(binding.value.etSubjectInput.text.toString(), visibility ?: RoomModel.Visibility.PUBLIC,
                    it.topicList.mapNotNull { topic -> topic.category }.toTypedArray())
            }
        }

        // A created room opens as the sheet's does.
        viewModel.roomLiveData.observe(this) { room ->
            EventBus.getDefault().post(RoomEvent(room, status = RoomEvent.RoomStatus.CREATE, info = TorosTracker.PageFrom.CREATE))
            // The event is posted before `finish`, so it goes out while this activity still
            // exists.
            finish()
        }

        binding.value.tvAddTopicText.becomeAccessible()
        binding.value.tvAddTopicText.setOnClickListener {
            showTopicSheet()
        }
        // The add icon and both topic chips start hidden, leaving only the add-topic text until
        // `updateTopicViews` runs with a draft.
        binding.value.ivAddTopicIcon.visibility = View.GONE
        binding.value.ivAddTopicIcon.becomeAccessible()
        binding.value.ivAddTopicIcon.setOnClickListener {
            showTopicSheet()
        }
        binding.value.clTopicIconFirstLayout.visibility = View.GONE
        binding.value.tvTopicIconFirst.setOnClickListener {
            showTopicSheet()
        }
        binding.value.ivTopicIconFirstDelete.setOnClickListener {
            this@CreateRoomActivity.roomDraft?.let { draft ->
                draft.topicList.removeAt(0)
                updateTopicViews(draft)
            }
        }
        binding.value.clTopicIconSecondLayout.visibility = View.GONE
        binding.value.tvTopicIconSecond.setOnClickListener {
            showTopicSheet()
        }
        binding.value.ivTopicIconSecondDelete.setOnClickListener {
            this@CreateRoomActivity.roomDraft?.let { draft ->
                draft.topicList.removeAt(1)
                updateTopicViews(draft)
            }
        }
    }

    private fun showRoomInfo() {
        // The description lines from the string array are joined with newlines into one message.
        // The null button listener means OK only dismisses the dialog.
        MaterialAlertDialogBuilder(this, R.style.MmoaAlertDialog)
            .setTitle(R.string.cannot_join_subject)
            .setMessage(resources.getStringArray(R.array.open_room_description).joinToString("\n"))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    // Stores the room visibility and shows its title.
    fun showVisibilityTitle(visibility: RoomModel.Visibility) {
        // Storing the value here means a visibility chosen through this method is also the one
        // later sent by the create button.
        this.visibility = visibility
        val titleRes =
            when (visibility) {
                // This `when` is used as an expression over the enum, so it must cover every
                // Visibility constant to compile.
                RoomModel.Visibility.PUBLIC -> R.string.room_visibility_public_title
                RoomModel.Visibility.SOCIAL -> R.string.room_visibility_link_title
                RoomModel.Visibility.CLOSED -> R.string.room_visibility_closed_title
            }
        binding.value.tvActionBarSubTitle.text = getString(titleRes)
    }

    fun updateSubjectCount(subject: String?) {
        // A null subject counts as 0. For example, "hello" gives 5 of 50 and enables the button,
        // while "" gives 0 of 50 and disables it.
        val count = subject?.length ?: 0
        // The Phrase template is filled by its "num" and "total" keys, so the string resource must
        // contain both.
        val hintFormatter = Phrase.from(resources.getText(R.string.create_room_subject_count))
        hintFormatter.put("num", count)
        hintFormatter.put("total", maxSubjectLength)
        val counterText = hintFormatter.format().toString()
        binding.value.tvTitleCount.text = counterText
        // The accessibility label is prefixed to the counter text, so screen readers announce the
        // limit together with the count.
        binding.value.tvTitleCount.contentDescription = getString(R.string.accessibility_input_text_limit) + counterText
        binding.value.btnCreate.isEnabled = !subject.isNullOrEmpty()
    }

    /**
     * Calling this also triggers inflation if onCreate has not yet read the binding.
     */
    fun getBinding() = binding.value

    /**
     * The first slot sets its chip and provisional add controls, then the second-slot branch
     * decides the final add controls. With [] only the add text shows; with [A] the first chip and
     * the add icon show; with [A, B] both chips show and neither add control shows. Topics beyond
     * the second are not displayed.
     */
    fun updateTopicViews(draft: CreateRoomModel) {
        val first = draft.topicList.firstOrNull()
        if (first != null) {
            binding.value.clTopicIconFirstLayout.visibility = View.VISIBLE
            binding.value.tvTopicIconFirst.text = "${draft.topicList.first().categoryEmoji} ${draft.topicList.first().categoryName?.getText()}"
            binding.value.clTopicIconFirstLayout.contentDescription = getString(R.string.accessibility_topic) +
                draft.topicList.first().categoryName?.getText()
            binding.value.clTopicIconFirstLayout.becomeAccessible()
            binding.value.tvAddTopicText.visibility = View.GONE
            binding.value.ivAddTopicIcon.visibility = View.VISIBLE
        } else {
            binding.value.tvAddTopicText.visibility = View.VISIBLE
            binding.value.clTopicIconFirstLayout.visibility = View.GONE
            binding.value.ivAddTopicIcon.visibility = View.GONE
        }
        // When a second topic exists, both add controls are hidden, overriding what the first
        // branch set.
        if (draft.topicList.getOrNull(1) != null) {
            binding.value.clTopicIconSecondLayout.visibility = View.VISIBLE
            binding.value.tvTopicIconSecond.text = "${draft.topicList.getOrNull(1)?.categoryEmoji} ${draft.topicList.getOrNull(1)?.categoryName?.getText()}"
            binding.value.clTopicIconSecondLayout.contentDescription = getString(R.string.accessibility_topic) +
                draft.topicList.getOrNull(1)?.categoryName?.getText()
            binding.value.clTopicIconSecondLayout.becomeAccessible()
            binding.value.tvAddTopicText.visibility = View.GONE
            binding.value.ivAddTopicIcon.visibility = View.GONE
        } else {
            binding.value.clTopicIconSecondLayout.visibility = View.GONE
            // This repeats the first-slot decision so the add controls stay consistent when there
            // is no second topic.
            if (first != null) {
                binding.value.tvAddTopicText.visibility = View.GONE
                binding.value.ivAddTopicIcon.visibility = View.VISIBLE
            } else {
                binding.value.tvAddTopicText.visibility = View.VISIBLE
                binding.value.ivAddTopicIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Topics are picked on the create-room topic screen, which hands back the edited draft.
     */
    private val topicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val updatedDraft = result.data?.getParcelableExtra<CreateRoomModel>("create_room") ?: return@registerForActivityResult
        // The returned draft replaces the old one wholesale, including its `topicList`, which the
        // delete buttons then edit in place.
        roomDraft = updatedDraft
        updateTopicViews(updatedDraft)
    }

    fun showTopicSheet() {
        // The current draft is passed along and may be null on the first launch.
        topicLauncher.launch(CreateRoomTopicActivity.createIntent(this, roomDraft))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/**
 * Lets accessibility services reach the view.
 */
private fun View.becomeAccessible() {
    // Marks the view as important for accessibility, so accessibility services treat it as its own
    // focusable node.
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}
