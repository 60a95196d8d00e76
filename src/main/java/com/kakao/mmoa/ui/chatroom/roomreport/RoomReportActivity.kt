/*
 * Builds a screen that shows the summary report for one room. createIntent puts the room id into
 * the Intent. onCreate then inflates the binding, makes both buttons finish the activity and
 * subscribes to the view model's roomReport, moderators and topics streams. Last, it stores the id
 * on the view model and launches getReportForRoom. Each report emission fills the text fields,
 * hides the topic views and installs a fresh moderator adapter, which later moderator and topic
 * emissions fill; topics or moderators applied before a report arrives are reset or skipped by it.
 */
package com.kakao.mmoa.ui.chatroom.roomreport

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import base.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.RoomModel
import com.kakao.mmoa.ui.widget.CustomTextView
import databinding.ActivityRoomReportBinding
import kotlinx.coroutines.launch
import roomreport.RoomReportViewModel
import screen.ScreenType

class RoomReportActivity : BaseActivity() {

    /**
     * Built on first access, which is the setContentView call in onCreate; inflating with no
     * parent leaves the view unattached until then.
     */
    val binding: ActivityRoomReportBinding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_room_report, null, false)

        // Every view of the layout is required; the first missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // The arguments are positional and must follow the binding constructor's parameter order.
        // Every view is looked up before construction, so a missing ID fails here rather than at
        // first use.
        ActivityRoomReportBinding(
            root as ConstraintLayout,
            findRequiredView<MaterialButton>(R.id.btn_actionbar_back),
            findRequiredView<MaterialButton>(R.id.btn_confirm),
            findRequiredView<ConstraintLayout>(R.id.cl_actionbar),
            findRequiredView<ConstraintLayout>(R.id.cl_contents),
            findRequiredView<ConstraintLayout>(R.id.cl_room_report_alarm_user_count),
            findRequiredView<ConstraintLayout>(R.id.cl_room_report_max_user_count),
            findRequiredView<ConstraintLayout>(R.id.cl_room_report_running_time),
            findRequiredView<ConstraintLayout>(R.id.cl_room_report_total_user_count),
            findRequiredView<ConstraintLayout>(R.id.cl_room_report_visibility),
            findRequiredView<ConstraintLayout>(R.id.cl_topics_and_private),
            findRequiredView<ImageView>(R.id.iv_room_report_visibility),
            findRequiredView<LinearLayout>(R.id.ll_topic_layout),
            findRequiredView<RecyclerView>(R.id.rv_moderators),
            findRequiredView<TextView>(R.id.tv_room_report_alarm_user_count_desc),
            findRequiredView<TextView>(R.id.tv_room_report_alarm_user_count_title),
            findRequiredView<TextView>(R.id.tv_room_report_max_user_count_desc),
            findRequiredView<TextView>(R.id.tv_room_report_max_user_count_title),
            findRequiredView<TextView>(R.id.tv_room_report_room_title),
            findRequiredView<TextView>(R.id.tv_room_report_running_time_desc),
            findRequiredView<TextView>(R.id.tv_room_report_running_time_title),
            findRequiredView<TextView>(R.id.tv_room_report_title),
            findRequiredView<TextView>(R.id.tv_room_report_total_user_count_desc),
            findRequiredView<TextView>(R.id.tv_room_report_total_user_count_title),
            findRequiredView<TextView>(R.id.tv_room_report_visibility),
            findRequiredView<CustomTextView>(R.id.tv_topic_icon_first),
            findRequiredView<CustomTextView>(R.id.tv_topic_icon_second),
            findRequiredView<TextView>(R.id.tv_topic_name_first),
            findRequiredView<TextView>(R.id.tv_topic_name_second),
            findRequiredView<View>(R.id.v_icon_margin_top_without_topic),
            findRequiredView<View>(R.id.v_room_report_divider),
            findRequiredView<ImageView>(R.id.v_room_report_visibility_divider),
        )
    }

    override val screen: ScreenType
        get() = ScreenType.ROOM_REPORT

    /**
     * ViewModelLazy resolves against this activity's viewModelStore with the default factory, so
     * repeated lookups from the same store return one shared instance.
     */
    override fun createViewModel(): BaseViewModel =
        ViewModelLazy(RoomReportViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }).value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Buttons and observers are in place before initData starts the load.
        initClickListener()
        initObserver()
        initData()
    }

    private fun initData() {
        (getViewModel() as RoomReportViewModel).roomId = intent.getStringExtra(INTENT_ROOM_REPORT_ACTIVITY_ROOM_SID)

        showLoading()

        (getViewModel() as RoomReportViewModel).run {
            // The coroutine runs in the view model's scope, so recreating the activity alone does
            // not cancel it.
            viewModelScope.launch {
                getReportForRoom(roomId)
            }
        }
    }

    private fun initClickListener() {
        binding.btnActionbarBack.setOnClickListener {
            finish()
        }
        binding.btnConfirm.setOnClickListener {
            finish()
        }
    }

    private fun initObserver() {
        (getViewModel() as RoomReportViewModel).roomReport.observe(this) {
            initContent(it)
        }
        (getViewModel() as RoomReportViewModel).moderators.observe(this) {
            initModerator(it)
        }
        (getViewModel() as RoomReportViewModel).topics.observe(this) {
            initTopics(it)
        }
    }

    private fun initModerator(moderators: List<String>) {
        (binding.rvModerators.adapter as? ReportModeratorAdapter)?.setModDisplayNames(moderators)
    }

    /**
     * Shows at most two topics. With an empty list nothing changes, with one entry only the first
     * pair becomes visible, and entries past index 1 are ignored.
     */
    private fun initTopics(topics: List<String>) = with(binding) {
        topics.getOrNull(0)?.let {
            tvTopicNameFirst.text = it
            tvTopicIconFirst.visibility = View.VISIBLE
            tvTopicNameFirst.visibility = View.VISIBLE
        }
        topics.getOrNull(1)?.let {
            tvTopicNameSecond.text = it
            tvTopicIconSecond.visibility = View.VISIBLE
            tvTopicNameSecond.visibility = View.VISIBLE
        }
    }

    private fun initContent(report: RoomReport) = with(binding) {
        tvRoomReportRoomTitle.text = report.roomTitle

        // All four topic views start hidden, so a report with no topics shows none; initTopics
        // reveals only the ones present.
        tvTopicIconFirst.visibility = View.GONE
        tvTopicNameFirst.visibility = View.GONE
        tvTopicIconSecond.visibility = View.GONE
        tvTopicNameSecond.visibility = View.GONE

        tvRoomReportTotalUserCountDesc.text = numberFormatWithComma(report.totalParticipants)
        tvRoomReportMaxUserCountDesc.text = numberFormatWithComma(report.maxParticipants)

        tvRoomReportVisibility.text = when (report.roomVisibility) {
            RoomModel.Visibility.PUBLIC -> getString(R.string.room_visibility_public)
            // CLOSED and LINK share the private label; any other visibility leaves the field
            // empty.
            RoomModel.Visibility.CLOSED, RoomModel.Visibility.LINK -> getString(R.string.room_visibility_private)
            else -> ""
        }
        tvRoomReportRunningTimeDesc.text = when (report.durationHours) {
            // A durationHours of 0 shows the under-one-hour text; a value such as 3 is passed as
            // the argument of the hour format string.
            DEFAULT_VALUE -> getString(R.string.room_report_value_under_one_hour)
            else -> getString(R.string.room_report_format_time_format_hour, report.durationHours)
        }
        tvRoomReportAlarmUserCountDesc.text = numberFormatWithComma(report.alertCount)
        // Each report replaces any earlier adapter with an empty one, so moderator names must be
        // set after this.
        rvModerators.adapter = ReportModeratorAdapter().apply { setHasStableIds(true) }
        initModeratorDecoration()
    }

    private fun initModeratorDecoration() {
        val emptyIconSpacing = resources.getDimensionPixelSize(R.dimen.room_report_moderators_icon_spacing)
        // This check keeps repeated reports from stacking decorations: the first call adds one,
        // and later calls find it and add none.
        if ((0 until binding.rvModerators.itemDecorationCount).none { binding.rvModerators.getItemDecorationAt(it) is SpacingItemDecoration }) {
            binding.rvModerators.addItemDecoration(SpacingItemDecoration(emptyIconSpacing))
        }
    }

    // Adds left spacing before every item except the first
    inner class SpacingItemDecoration(
        private val spacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // With a spacing of 8 px, positions 0, 1 and 2 get left offsets of 0, 8 and 8. A view
            // with no adapter position (-1) also differs from 0 and gets the spacing.
            if (parent.getChildAdapterPosition(view) != DEFAULT_VALUE) {
                outRect.left = spacing
            }
        }
    }

    companion object {

        /**
         * The extra key is private, so callers pass the room id through this method, and initData
         * reads it back under the same key.
         */
        fun createIntent(
            context: Context,
            roomSid: String?,
        ): Intent = Intent(context, RoomReportActivity::class.java).putExtra(INTENT_ROOM_REPORT_ACTIVITY_ROOM_SID, roomSid)

        private const val INTENT_ROOM_REPORT_ACTIVITY_ROOM_SID = "room_id"

        /**
         * Serves both as the zero-hour duration in initContent and as the first adapter position
         * in the item decoration.
         */
        const val DEFAULT_VALUE = 0
    }
}
