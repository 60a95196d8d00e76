/*
 * Settings screen for editing a user's chosen topics, built on the create-room topic screen it
 * extends. onLayoutCreated looks up every view of the inflated layout and packs them into binding.
 * onCreate then seeds the view model with the topics passed in the intent, wires both buttons and
 * the max-reached observer, and syncs the secondary button once. From then on, onSelectionChanged
 * ties the secondary button's enabled state to the view model's isMaxSelected result.
 */
package com.kakao.mmoa.ui.settings.topic

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.RecommendedListBinding as ActivitySettingsTopicBinding
import app.tracking.ScreenPage
import app.settings.topic.SettingsTopicObserver
import app.settings.topic.TopicSettingsViewModel
import app.createroom.topic.CreateRoomTopicActivity2
import app.createroom.topic.TopicViewModel
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.TopicModel
import unnamed.SettingsTopicClickListener

/**
 * SettingsTopicActivity presents the UI for existing topic selection & updates in settings.
 */
class SettingsTopicActivity : CreateRoomTopicActivity2() {
    /**
     * Assigned only in onLayoutCreated. onCreate reads it after super.onCreate returns, and any
     * read before the assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsTopicBinding

    override fun getPageLog(): ScreenPage = ScreenPage.SETTING_TOPIC

    override fun getLayoutResId() = R.layout.activity_settings_topic

    override fun onLayoutCreated(view: View) {
        // view is the inflated layout. Each required view is looked up on it, and a missing
        // one fails at once with its resource name.
        val binding = view

        // Every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(binding.resources.getResourceName(id)))

        // findViewById searches the whole inflated tree and returns null on a miss, so the elvis
        // branch turns an absent id into a NullPointerException that names the resource.
        val btnActionBarBack = binding.findViewById<MaterialButton>(R.id.btn_actionbar_back)
            ?: missingView(R.id.btn_actionbar_back)
        val btnNext = binding.findViewById<MaterialButton>(R.id.btn_next)
            ?: missingView(R.id.btn_next)
        val clActionBar = binding.findViewById<ConstraintLayout>(R.id.cl_actionbar)
            ?: missingView(R.id.cl_actionbar)
        val clTitle = binding.findViewById<ConstraintLayout>(R.id.cl_title)
            ?: missingView(R.id.cl_title)
        // A plain cast: if the layout root is not a RelativeLayout, this throws
        // ClassCastException. The same root object is passed twice to the binding constructor
        // below.
        val root = binding as RelativeLayout
        val lvList = binding.findViewById<RecyclerView>(R.id.lv_list)
            ?: missingView(R.id.lv_list)
        val pbLoading = binding.findViewById<ProgressBar>(R.id.pb_loading)
            ?: missingView(R.id.pb_loading)
        val srlRefresh = binding.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
            ?: missingView(R.id.srl_refresh)
        val tvTitle = binding.findViewById<TextView>(R.id.tv_title)
            ?: missingView(R.id.tv_title)
        val vsEmptyView = binding.findViewById<ViewStub>(R.id.vs_empty_view)
            ?: missingView(R.id.vs_empty_view)
        val vsRetry = binding.findViewById<ViewStub>(R.id.vs_retry)
            ?: missingView(R.id.vs_retry)

        this.binding = ActivitySettingsTopicBinding(
            root,
            btnActionBarBack,
            btnNext,
            clActionBar,
            clTitle,
            root,
            lvList,
            pbLoading,
            srlRefresh,
            tvTitle,
            vsEmptyView,
            vsRetry
        )
    }

    override fun createViewModel(): TopicViewModel {
        // viewModels returns a lazy delegate. Reading value creates or fetches the activity-scoped
        // TopicSettingsViewModel and hands it out as a TopicViewModel.
        return viewModels<TopicSettingsViewModel>().value
    }

    /**
     * 업데이트된 topics 의 상태를 확인
     */
    override fun onSelectionChanged() {
        binding.secondaryButton.isEnabled = viewModel.isMaxSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "topic_list" extra yields null, so the view model is seeded with an empty list
        // instead of failing.
        val selectedTopicParcelables = intent.getParcelableArrayListExtra<TopicModel>(
            "topic_list"
        ) ?: ArrayList()

        viewModel.setSelectedTopics(selectedTopicParcelables)

        // Both buttons share one listener class, told apart only by the integer 0 or 1.
        binding.secondaryButton.setOnClickListener(SettingsTopicClickListener(0, this))
        binding.primaryButton.setOnClickListener(SettingsTopicClickListener(1, this))

        // The observer is bound to this activity's lifecycle, so it only receives values while the
        // activity is started.
        viewModel.maxReachedLiveData.observe(this, SettingsTopicObserver(this))
        // Runs once at start so the secondary button reflects the seeded selection before any
        // change arrives.
        onSelectionChanged()
    }

}
