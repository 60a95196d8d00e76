/*
 * Builds the room topic screen: it binds its layout's views by id, filters the subject field and
 * caps it at 50 characters, and shows a live count of typed characters against that limit. Room
 * data passed under the "create_room" extra, which createIntent writes, fills the subject field
 * and hands its topics to the view model. The binding is created on first access, so onCreate's
 * first use of it triggers all the view lookups.
 */
package com.kakao.mmoa.ui.createroom.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.SearchViews
import app.sticker.download.NewlineFilter
import app.tracking.ScreenPage
import app.room.create.model.CreateRoomModel
import app.room.create.model.CreateRoomModelDefault
import app.createroom.topic.CreateRoomTopicActivity2
import app.createroom.topic.TopicViewModel
import com.kakao.mmoa.R
import com.squareup.phrase.Phrase
import unnamed.CreateRoomTopicClickListener

class CreateRoomTopicActivity : CreateRoomTopicActivity2() {

    /**
     * Single limit shared by the length filter, the watcher check and the count text, so changing
     * it moves all three.
     */
    val maxSubjectLength = 50

    // Binds the views of the layout, failing with the id of the first missing one
    private val bindingDelegate by lazy {
        // Each findViewById below runs only after the previous one succeeds; the cast to
        // RelativeLayout throws ClassCastException if the root is another type.
        val view = getLayoutView()
        val root = view as RelativeLayout
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below reports that view's resource name.
        var id = R.id.et_subject_input
        val subjectInput = view.findViewById<EditText>(id)
        if (subjectInput != null) {
            id = R.id.iv_close_btn
            val closeButton = view.findViewById<ImageView>(id)
            if (closeButton != null) {
                id = R.id.lv_list
                val list = view.findViewById<RecyclerView>(id)
                if (list != null) {
                    id = R.id.pb_loading
                    val loading = view.findViewById<ProgressBar>(id)
                    if (loading != null) {
                        id = R.id.rl_action_bar
                        val actionBar = view.findViewById<RelativeLayout>(id)
                        if (actionBar != null) {
                            id = R.id.rl_subject_layout
                            val subjectLayout = view.findViewById<RelativeLayout>(id)
                            if (subjectLayout != null) {
                                id = R.id.srl_refresh
                                val refresh = view.findViewById<SwipeRefreshLayout>(id)
                                if (refresh != null) {
                                    id = R.id.title_line
                                    val titleLine = view.findViewById<View>(id)
                                    if (titleLine != null) {
                                        id = R.id.tv_action_bar_save_btn
                                        val saveButton = view.findViewById<TextView>(id)
                                        if (saveButton != null) {
                                            id = R.id.tv_title_count
                                            val titleCount = view.findViewById<TextView>(id)
                                            if (titleCount != null) {
                                                id = R.id.tv_topic_title
                                                val topicTitle = view.findViewById<TextView>(id)
                                                if (topicTitle != null) {
                                                    id = R.id.vs_empty_view
                                                    val emptyView = view.findViewById<ViewStub>(id)
                                                    if (emptyView != null) {
                                                        id = R.id.vs_retry
                                                        val retryView = view.findViewById<ViewStub>(id)
                                                        if (retryView != null) {
                                                            return@lazy SearchViews(
                                                                root, root, subjectInput, closeButton, list,
                                                                loading, actionBar, subjectLayout, refresh,
                                                                titleLine, saveButton, titleCount, topicTitle,
                                                                emptyView, retryView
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
        // Reached only when some lookup returned null; the failure surfaces on the first read of
        // binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    val binding get() = bindingDelegate

    override fun getPageLog() = ScreenPage.ROOM_CREATE_TOPIC

    override fun createViewModel(): TopicViewModel {
        // viewModels gives a lazily created model tied to this activity and kept across
        // configuration changes; CreateRoomModelDefault is returned as the TopicViewModel the base
        // type expects.
        return viewModels<CreateRoomModelDefault>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The two listeners share one class and differ only by the integer tag, 0 or 1, passed
        // with this activity.
        binding.icon.setOnClickListener(CreateRoomTopicClickListener(0, this))
        binding.countText.setOnClickListener(CreateRoomTopicClickListener(1, this))

        binding.searchField.apply {
            // Filters run in array order on each edit; LengthFilter truncates input, pasted text
            // included, that would push the text past 50 characters.
            filters = arrayOf<InputFilter>(NewlineFilter(), InputFilter.LengthFilter(maxSubjectLength))
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Keys other than Enter return false so the field handles them normally; Enter
                    // is consumed on both key down and key up, so it only hides the keyboard.
                    if (keyCode != KeyEvent.KEYCODE_ENTER) {
                        return false
                    }
                    hideKeyboard(binding.searchField)
                    return true
                }
            })
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as zero; since the length filter keeps the text at 50
                    // characters or fewer, each edit refreshes the count, so typing the fifth
                    // character shows 5 against 50.
                    val length = s?.length ?: 0
                    if (length <= maxSubjectLength) {
                        updateTitleCount(s?.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        // Read with the same "create_room" key that createIntent writes; null when the caller
        // passed no model.
        val createRoomExtra = intent?.getParcelableExtra<CreateRoomModel>("create_room")
        // setText fires the text watcher added above, so the count already reflects the title
        // before the explicit update below.
        createRoomExtra?.let { createRoom ->
            binding.searchField.setText(createRoom.title)
            (viewModel as TopicViewModel).setSelectedTopics(createRoom.topicList)
        }

        val title = createRoomExtra?.title
        // Runs even without an extra, so a fresh screen shows 0 against 50; with an extra it
        // repeats the count the watcher set.
        updateTitleCount(title)
    }

    /**
     * Formats the create_room_subject_count pattern with num as the title's length (0 for null)
     * and total as maxSubjectLength; Phrase throws if the pattern lacks either key or holds other
     * unset keys.
     */
    fun updateTitleCount(title: String?) {
        binding.statusText.text =
            Phrase.from(resources.getText(R.string.create_room_subject_count)).also {
                it.put("num", title?.length ?: 0)
                it.put("total", maxSubjectLength)
            }.format().toString()
    }

    companion object {
        /**
         * createRoom may be null, in which case the extra holds null and onCreate leaves the field
         * empty.
         */
        fun createIntent(context: Context, createRoom: CreateRoomModel?): Intent {
            return Intent(context, CreateRoomTopicActivity::class.java).apply {
                putExtra("create_room", createRoom)
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_create_room_topic
}
