/*
 * Lets the user pick topics for a schedule by reusing the room-topic selection screen of
 * CreateRoomTopicActivity2, with its own layout, page log and save-button rule. onCreate wires the
 * close icon and save button to TopicSelectClickListener, seeds the TopicViewModel with any topics
 * passed in the "topic_list" extra, and sets the save button's first state from that list. After
 * that, each call to onSelectionChanged re-derives the save button's enabled state from the view
 * model. The view binding is built lazily from the layout view the first time any of these methods
 * touches it.
 */
package com.kakao.mmoa.ui.schedule.create

import android.os.Bundle
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.createroom.topic.CreateRoomTopicActivity2
import app.createroom.topic.TopicViewModel
import app.tracking.ScreenPage
import app.ui.binding.ActivityCreateScheduleTopicBinding
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.TopicModel
import unnamed.TopicSelectClickListener

open class ScheduleCreateTopicActivity : CreateRoomTopicActivity2() {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  // Binds the layout's views; fails with the id of the first required view that is missing
  private val binding: ActivityCreateScheduleTopicBinding by lazy {
    // Built once on first access, which onCreate makes after super.onCreate. The cast throws
    // ClassCastException unless getLayoutView returns a RelativeLayout, and that root fills both
    // root-typed constructor slots.
    val view = getLayoutView()
    val root = view as RelativeLayout
    // missingId is moved forward before each lookup, so when a find returns null the id it still
    // holds names that view. For example, a missing lv_list leaves R.id.lv_list for the message.
    var missingId = R.id.iv_close_btn
    val ivCloseBtn: ImageView? = view.findViewById(R.id.iv_close_btn)
    if (ivCloseBtn != null) {
      missingId = R.id.lv_list
      val lvList: RecyclerView? = view.findViewById(R.id.lv_list)
      if (lvList != null) {
        missingId = R.id.pb_loading
        val pbLoading: ProgressBar? = view.findViewById(R.id.pb_loading)
        if (pbLoading != null) {
          missingId = R.id.rl_action_bar
          val rlActionBar: RelativeLayout? = view.findViewById(R.id.rl_action_bar)
          if (rlActionBar != null) {
            missingId = R.id.srl_refresh
            val srlRefresh: SwipeRefreshLayout? = view.findViewById(R.id.srl_refresh)
            if (srlRefresh != null) {
              missingId = R.id.tv_action_bar_save_btn
              val tvActionBarSaveBtn: TextView? = view.findViewById(R.id.tv_action_bar_save_btn)
              if (tvActionBarSaveBtn != null) {
                missingId = R.id.tv_action_bar_title
                val tvActionBarTitle: TextView? = view.findViewById(R.id.tv_action_bar_title)
                if (tvActionBarTitle != null) {
                  missingId = R.id.vs_empty_view
                  val vsEmptyView: ViewStub? = view.findViewById(R.id.vs_empty_view)
                  if (vsEmptyView != null) {
                    missingId = R.id.vs_retry
                    val vsRetry: ViewStub? = view.findViewById(R.id.vs_retry)
                    if (vsRetry != null) {
                      return@lazy ActivityCreateScheduleTopicBinding(root, root, ivCloseBtn, lvList, pbLoading,
                        rlActionBar, srlRefresh, tvActionBarSaveBtn, tvActionBarTitle, vsEmptyView, vsRetry)
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onSelectionChanged() {
    // Save is enabled only while isMaxSelected() is true, so after the first selection change this
    // rule replaces the non-empty check made in onCreate.
    binding.tvActionBarSaveBtn.isEnabled = viewModel.isMaxSelected()
  }

  override fun getPageLog() = ScreenPage.SCHEDULE_ADD_TOPIC

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // One listener class serves both buttons, told apart by its first argument: 0 for the close
    // icon and 1 for save.
    binding.icon.setOnClickListener(TopicSelectClickListener(0, this))
    binding.tvActionBarSaveBtn.setOnClickListener(TopicSelectClickListener(1, this))

    val selectedTopics: ArrayList<TopicModel>? =
      intent?.getParcelableArrayListExtra("topic_list")

    // With no extra, the view model is not seeded.
    if (selectedTopics != null) {
      (viewModel as TopicViewModel).setSelectedTopics(selectedTopics)
    }
    // A null or empty extra leaves save disabled. Two passed topics enable it even if
    // isMaxSelected() would return false, until onSelectionChanged next runs.
    binding.tvActionBarSaveBtn.isEnabled = selectedTopics?.isNotEmpty() == true
  }

  override fun getLayoutResId() = R.layout.activity_create_schedule_topic
}
